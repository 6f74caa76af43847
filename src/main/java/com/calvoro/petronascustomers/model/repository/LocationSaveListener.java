package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.beans.Customer;

import io.reactivex.ObservableEmitter;

/**
 * Last step of the login chain. A null error means the save worked, so the customer is emitted and
 * then onComplete() is called. Any other value becomes an ApiException with code 0, sent only while
 * emitter.isDisposed() is false.
 */
final class LocationSaveListener implements com.a.geofire.GeoFire.CompletionListener {
    final CustomerRepository repository;
    final ObservableEmitter emitter;
    final Customer customer;

    LocationSaveListener(CustomerRepository repository, ObservableEmitter emitter, Customer customer) {
        this.repository = repository;
        this.emitter = emitter;
        this.customer = customer;
    }

    @Override
    public void onComplete(com.google.firebase.a.b_2 error) {
        if (error == null) {
            emitter.onNext(customer);
            emitter.onComplete();
        } else {
            if (!emitter.isDisposed()) {
                ApiException exception = new ApiException();
                emitter.onError(exception);
            }
        }
    }
}
