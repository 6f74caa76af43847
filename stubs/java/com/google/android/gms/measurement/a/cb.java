// Stand-in for the measurement event logger behind Firebase Analytics: keeps each event in
// FirebaseAnalytics.loggedEvents.
package com.google.android.gms.measurement.a;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class cb {
    private final Clock clock = new Clock();

    /**
     * Logs the event name; origin, params, the flag and the time are not kept.
     */
    public void a(String origin, String name, Bundle params, boolean flag, long timestamp) {
        FirebaseAnalytics.loggedEvents.add(name);
    }

    public Clock l() {
        return clock;
    }

    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
