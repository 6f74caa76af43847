// Stand-in for the internal callback Google Maps' map delegate takes.
package com.google.android.gms.maps.a;

public interface f {
    void a();
}
