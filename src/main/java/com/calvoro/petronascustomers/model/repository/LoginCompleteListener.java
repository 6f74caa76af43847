package com.calvoro.petronascustomers.model.repository;

import android.support.annotation.NonNull;

import com.a.a.c_2$1;
import com.google.android.gms.d.h;
import com.google.firebase.a.d.c.m;
import com.google.firebase.a.d.i;
import com.google.firebase.a.f_2;
import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Location;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs once the sign-in task ends. On success it saves the customer's location. On failure it
 * sends an ApiException with no message and code 0.
 */
final class LoginCompleteListener implements com.google.android.gms.d.c_2<com.google.firebase.auth.c_2> {
    final CustomerRepository repository;
    final Customer customer;
    final b.b.c_2 emitter;

    LoginCompleteListener(CustomerRepository repository,  Customer customer, b.b.c_2 emitter) {
        this.repository = repository;
        this.customer = customer;
        this.emitter = emitter;
    }

    @Override
    public void a(@NonNull h<com.google.firebase.auth.c_2> task) {
        if (task.b()) {
            // Stores the customer's location under customers/locations, keyed by customer id
            f_2 database = f_2.a();
            database.c();
            m.b("customers");
            i customersPath = new i("customers");
            com.google.firebase.a.d_2 customersRef = new com.google.firebase.a.d_2(database.a, customersPath);
            com.a.a.c_2 locationStore = new com.a.a.c_2(customersRef.a("locations"));
            Location location = customer.getLocation();
            // Latitude comes first, then longitude, and "l" below stores them in the same order.
            com.a.a.d_2 point = new com.a.a.d_2(location.getLatitude(), location.getLongitude());
            String customerId = customer.getCustomerId();
            LocationSaveListener listener = new LocationSaveListener(repository, emitter, customer);
            // A null id throws NullPointerException here, before any write. That exception does
            // not go to the emitter.
            if (customerId == null) {
                throw new NullPointerException();
            }
            com.google.firebase.a.d_2 customerRef = locationStore.b.a(customerId);
            com.a.a.a.a_2 locationHash = new com.a.a.a.a_2(point);
            Map values = new HashMap<>();
            // Each record holds "g" from locationHash.a and "l" as [latitude, longitude].
            // locationHash.a is also the write's second argument.
            values.put("g", locationHash.a);
            values.put("l", Arrays.asList(new Double[]{point.a, point.b}));
            customerRef.a(values, locationHash.a, new c_2$1(locationStore, listener, customerId));

        } else {
            // The error is sent only while emitter.b() is false.
            if (!emitter.b()) {
                ApiException exception = new ApiException();
                emitter.a(exception);
            }
        }
    }
}
