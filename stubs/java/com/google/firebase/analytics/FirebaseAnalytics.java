// Stand-in for Firebase Analytics (no Firebase library is served). Nothing is sent: each event
// logged is kept, in order, in loggedEvents (its name).
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.measurement.a.cb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    private static FirebaseAnalytics instance;

    // The measurement service; its h.a.d() gives the event logger.
    public final Service a = new Service();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Service {
        public final Scope h = new Scope();
    }

    public static final class Scope {
        public final Loggers a = new Loggers();
    }

    public static final class Loggers {
        private final cb logger = new cb();

        public cb d() {
            return logger;
        }
    }
}
