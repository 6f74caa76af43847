// Stand-in for Firebase Auth's sign-in result: the user a sign-in ends with.
package com.google.firebase.auth.internal;

public final class n implements com.google.firebase.auth.c_2 {
    public final t a;

    public n(t user) {
        a = user;
    }
}
