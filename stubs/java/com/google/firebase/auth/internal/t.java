// Stand-in for Firebase Auth's user type. Every user this stand-in makes is anonymous.
package com.google.firebase.auth.internal;

public final class t {
    // True for the sign-in that made the user, false when it is reused.
    public boolean d = true;

    public boolean b() {
        return true;
    }
}
