/*
 * Scheduler bound to the Android main looper; constructing it throws where the Android classes are
 * absent.
 */
package com.a.geofire;

import android.os.Handler;
import android.os.Looper;

final class MainThreadScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadScheduler() {
    }

}
