// Stand-in for the Play services precondition checks the maps calls use.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class q {
    /**
     * Throws IllegalStateException with the message when not called on the main thread.
     */
    public static void b(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }
}
