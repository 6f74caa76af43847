// Stand-in for Google Maps' MarkerOptions: the marker's position.
package com.google.android.gms.maps.model;

public final class d_2 {
    public LatLng a;
}
