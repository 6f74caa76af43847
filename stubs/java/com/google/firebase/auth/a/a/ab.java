// Stand-in for Firebase Auth's anonymous sign-in request: it carries the callback that gets the
// new user.
package com.google.firebase.auth.a.a;

import com.google.firebase.auth.FirebaseAuth;

public final class ab {
    FirebaseAuth.a_2 callback;

    public ab(String key) {
    }

    public ab a(com.google.firebase.c_2 app) {
        return this;
    }

    public ab a(FirebaseAuth.a_2 callback) {
        this.callback = callback;
        return this;
    }
}
