package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.beans.Customer;

/**
 * Last step of the login chain. A null error means the save worked, so the customer is emitted and
 * then k_() is called. Any other value becomes an ApiException with code 0, sent only while
 * emitter.b() is false.
 */
final class LocationSaveListener implements com.a.a.c_2.a_2 {
    final CustomerRepository repository;
    final b.b.c_2 emitter;
    final Customer customer;

    LocationSaveListener(CustomerRepository repository, b.b.c_2 emitter, Customer customer) {
        this.repository = repository;
        this.emitter = emitter;
        this.customer = customer;
    }

    @Override
    public void a(com.google.firebase.a.b_2 error) {
        if (error == null) {
            emitter.a(customer);
            emitter.k_();
        } else {
            if (!emitter.b()) {
                ApiException exception = new ApiException();
                emitter.a(exception);
            }
        }
    }
}
