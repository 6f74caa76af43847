// Stand-in for Google Maps' GoogleMapOptions.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    public boolean a;

    public GoogleMapOptions a(boolean value) {
        a = value;
        return this;
    }
}
