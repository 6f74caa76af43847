package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.beans.Customer;

/**
 * Sends call through fromCall and routes the result to a CustomerObserver. The emitter gets the
 * customer only after the Firebase sign-in and the location save finish.
 */
public final class CustomerSubscriber implements b.b.d_2<Customer> {
    final CustomerRepository repository;
    final e.b_2 call;

    public CustomerSubscriber(CustomerRepository repository, e.b_2 call) {
        this.repository = repository;
        this.call = call;
    }

    @Override
    public void a(b.b.c_2<Customer> emitter) throws Exception {
        repository.fromCall(call).a(repository.new CustomerObserver((emitter)));
    }

}
