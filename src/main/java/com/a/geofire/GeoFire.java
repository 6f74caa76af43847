/*
 * Wraps a d_2 reference and picks a Scheduler once, at construction, for the object's whole life.
 * Write results are relayed through LocationWriteListener to a caller's CompletionListener.
 */
package com.a.geofire;

import java.util.logging.Logger;

public final class GeoFire {
    public static Logger logger = Logger.getLogger("GeoFire");
    private final Scheduler scheduler;
    public final com.google.firebase.a.d_2 databaseReference;

    public GeoFire(final com.google.firebase.a.d_2 databaseReference) {
        this.databaseReference = databaseReference;

        // Use the Android main thread when it is available, otherwise a background thread
        Scheduler scheduler;
        try {
            scheduler = new MainThreadScheduler();
        } catch (Throwable e) {
            scheduler = new BackgroundScheduler();
        }
        this.scheduler = scheduler;
    }

    public interface CompletionListener {
        public void onComplete(com.google.firebase.a.b_2 error);
    }

    /**
     * Hands the result of the database write that stores key's location on to the CompletionListener.
     */
    public static final class LocationWriteListener implements com.google.firebase.a.d_2.a_2 {
        final GeoFire geoFire;
        final CompletionListener listener;
        final String key;

        public LocationWriteListener(GeoFire geoFire, CompletionListener listener, String key) {
            this.geoFire = geoFire;
            this.listener = listener;
            this.key = key;
        }

        @Override
        public final void a(final com.google.firebase.a.b_2 error) {
            // The error is passed on unchanged. The listener is called without a null check, so it
            // must be non-null.
            listener.onComplete(error);
        }
    }
}
