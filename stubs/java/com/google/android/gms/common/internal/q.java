// Stand-in for the Play services precondition checks the maps calls use: checks nothing.
package com.google.android.gms.common.internal;

public final class q {
    public static void b(String message) {
    }
}
