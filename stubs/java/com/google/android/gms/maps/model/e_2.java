// Stand-in for Google Maps' RuntimeRemoteException.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class e_2 extends RuntimeException {
    public e_2(RemoteException e) {
        super(e);
    }
}
