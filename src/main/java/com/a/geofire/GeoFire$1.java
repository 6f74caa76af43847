package com.a.geofire;

public final class GeoFire$1 implements com.google.firebase.a.d_2.a_2 {
    final GeoFire val$geoFire;
    final GeoFire.CompletionListener val$listener;
    final String val$key;

    public GeoFire$1(GeoFire geoFirebase, GeoFire.CompletionListener completionListener, String key) {
        val$geoFire = geoFirebase;
        val$listener = completionListener;
        val$key = key;
    }

    @Override
    public final void a(final com.google.firebase.a.b_2 error) {
        val$listener.onComplete(error);
    }
}
