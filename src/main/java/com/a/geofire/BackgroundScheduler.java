/*
 * Scheduler fallback holding one single-thread executor, used by GeoFire when no Android main
 * looper exists.
 */
package com.a.geofire;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class BackgroundScheduler implements Scheduler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BackgroundScheduler() {
    }

}
