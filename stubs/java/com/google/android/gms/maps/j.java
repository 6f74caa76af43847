// Stand-in for Google Maps' wrapper that hands a GoogleMap callback to the map delegate.
package com.google.android.gms.maps;

public final class j implements com.google.android.gms.maps.a.f {
    private final c_2.a_2 callback;

    public j(c_2.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        callback.a();
    }
}
