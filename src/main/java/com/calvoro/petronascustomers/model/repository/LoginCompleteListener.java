/*
 * Continues the login after the sign-in Task finishes. On success it writes the customer's
 * coordinates into a GeoFire store under the customer id. It passes a LocationSaveListener, so the
 * result of the write decides whether the customer is emitted. On failure it ends the outer
 * emitter with an error. The repository, customer and emitter are handed over by CustomerObserver.
 */
package com.calvoro.petronascustomers.model.repository;

import android.support.annotation.NonNull;

import com.a.geofire.GeoFire;
import com.a.geofire.GeoLocation;
import com.a.geofire.core.GeoHash;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.a.d.c.m;
import com.google.firebase.a.d.i;
import com.google.firebase.a.f_2;
import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Coordinate;

import io.reactivex.ObservableEmitter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class LoginCompleteListener implements OnCompleteListener<com.google.firebase.auth.c_2> {
    final CustomerRepository repository;
    final Customer customer;
    final ObservableEmitter emitter;

    LoginCompleteListener(CustomerRepository repository,  Customer customer, ObservableEmitter emitter) {
        this.repository = repository;
        this.customer = customer;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(@NonNull Task<com.google.firebase.auth.c_2> task) {
        // Only a successful sign-in leads to the location write; any other outcome skips it.
        if (task.isSuccessful()) {
            // Stores the customer's location under customers/locations, keyed by customer id
            f_2 database = f_2.a();
            database.c();
            m.b("customers");
            i customersPath = new i("customers");
            com.google.firebase.a.d_2 customersRef = new com.google.firebase.a.d_2(database.a, customersPath);
            GeoFire locationStore = new GeoFire(customersRef.a("locations"));
            // getLocation() must return a Coordinate here; its latitude and longitude become the
            // stored point.
            Coordinate location = customer.getLocation();
            GeoLocation point = new GeoLocation(location.getLatitude(), location.getLongitude());
            String customerId = customer.getCustomerId();
            LocationSaveListener listener = new LocationSaveListener(repository, emitter, customer);
            // A null customer id stops here with NullPointerException, before anything is written.
            if (customerId == null) {
                throw new NullPointerException();
            }
            com.google.firebase.a.d_2 customerRef = locationStore.databaseReference.a(customerId);
            GeoHash locationHash = new GeoHash(point);
            Map<String, Object> values = new HashMap<>();
            // Each record holds "g" from locationHash.geoHash and "l" as [latitude, longitude].
            // locationHash.geoHash is also the write's second argument.
            values.put("g", locationHash.geoHash);
            values.put("l", Arrays.asList(point.latitude, point.longitude));
            // The write's outcome goes through GeoFire.LocationWriteListener to
            // LocationSaveListener, which emits the customer or an error.
            customerRef.a(values, locationHash.geoHash, new GeoFire.LocationWriteListener(locationStore, listener, customerId));

        } else {
            // The error is sent only while emitter.isDisposed() is false.
            if (!emitter.isDisposed()) {
                // The exception has no message and code 0; the Task's own failure cause is not
                // attached.
                ApiException exception = new ApiException();
                emitter.onError(exception);
            }
        }
    }
}
