// Stand-in for Google Maps' map delegate: keeps the camera target and the callback it is given.
package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    public LatLng cameraTarget;
    public f callback;

    public void a(LatLng target) throws RemoteException {
        cameraTarget = target;
    }

    public void a(f callback) throws RemoteException {
        this.callback = callback;
    }
}
