// Stand-in for Google Maps' CameraUpdate: the camera's new target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public final LatLng a;

    a_2(LatLng target) {
        a = target;
    }
}
