// Stand-in for Google Maps' GoogleMap. Nothing is drawn: it keeps the markers added (getMarkers())
// and the camera target its delegate was moved to (getCameraTarget()).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public final com.google.android.gms.maps.a.b a = new com.google.android.gms.maps.a.b();
    private final List<com.google.android.gms.maps.model.d_2> markers = new ArrayList<>();

    /**
     * Adds a marker.
     */
    public void a(com.google.android.gms.maps.model.d_2 markerOptions) {
        markers.add(markerOptions);
    }

    public List<com.google.android.gms.maps.model.d_2> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return a.cameraTarget;
    }

    /**
     * A map callback.
     */
    public interface a_2 {
        void a();
    }
}
