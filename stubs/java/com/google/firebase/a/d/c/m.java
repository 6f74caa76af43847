// Stand-in for the Firebase realtime database's path validation: checks nothing.
package com.google.firebase.a.d.c;

public final class m {
    public static void b(String path) {
    }
}
