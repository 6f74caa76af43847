/*
 * When a is called, it adds a marker at the public position field, moves to that position, and
 * then hands on mapReadyCallback if it is set. Remote failures from these steps are rethrown as
 * the unchecked e_2, which wraps the RemoteException.
 */
package com.calvoro.petronascustomers.ui.views.map;

import android.os.RemoteException;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.d_2;
import com.google.android.gms.maps.f;
import com.google.android.gms.maps.j;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;

public class MapView extends d_2 implements f {

    public LatLng position;
    private c_2.a_2 mapReadyCallback;

    @Override
    public void a(c_2 googleMap) {
        // place a marker at the position
        com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
        LatLng markerPosition = position;
        // A null position stops the method before anything is added, so position must be set
        // before a is invoked.
        if (markerPosition == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions.a = markerPosition;
        googleMap.a(markerOptions);
        // move the camera to the position
        com.google.android.gms.maps.a_2 cu = com.google.android.gms.maps.b_2.a(position);
        try {
            googleMap.a.a(cu.a);
        } catch (RemoteException e) {
            // Wrapping in e_2, a RuntimeException, lets a RemoteException leave a method that
            // declares no checked exceptions.
            throw new e_2(e);
        }
        if (mapReadyCallback != null) {
            c_2.a_2 callback = mapReadyCallback;
            try {
                if (callback == null) {
                    googleMap.a.a((com.google.android.gms.maps.a.f) null);
                } else {
                    googleMap.a.a(new j(callback));
                }
            } catch (RemoteException e) {
                throw new e_2(e);
            }
        }
    }
}
