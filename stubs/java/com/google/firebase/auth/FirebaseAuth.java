// Stand-in for Firebase Auth's entry point. A plain local stand-in: no server is asked; a sign-in
// makes a new anonymous user and stores it as the current user.
package com.google.firebase.auth;

import com.google.firebase.auth.a.a.h;
import com.google.firebase.auth.internal.t;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    // The app, the sign-in backend, the current user (null until a sign-in) and the key sent with
    // each request.
    public final com.google.firebase.c_2 a = new com.google.firebase.c_2();
    public final h b = new h();
    public t c;
    public final String e = "local";

    public static synchronized FirebaseAuth getInstance() {
        // Made with no setup, whereas Firebase Auth's getInstance throws IllegalStateException
        // when no default FirebaseApp is initialized.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Gets the user a sign-in request made and keeps it as the current user.
     */
    public final class a_2 {
        public void a(t user) {
            c = user;
        }
    }
}
