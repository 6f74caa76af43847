// Stand-in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    /**
     * A camera update that moves the camera to the position.
     */
    public static a_2 a(LatLng latLng) {
        // No initialization check here, whereas Google Maps' CameraUpdateFactory throws when it is
        // not initialized.
        return new a_2(latLng);
    }
}
