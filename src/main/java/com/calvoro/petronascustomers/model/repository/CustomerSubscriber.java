/*
 * Lets an Observable run the given Call through the repository's fromCall and feed the result to a
 * new CustomerObserver bound to this subscriber's emitter, so each subscription runs its own login
 * follow-up.
 */
package com.calvoro.petronascustomers.model.repository;

import com.calvoro.petronascustomers.model.beans.Customer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import retrofit2.Call;

public final class CustomerSubscriber implements ObservableOnSubscribe<Customer> {
    final CustomerRepository repository;
    final Call call;

    public CustomerSubscriber(CustomerRepository repository, Call call) {
        this.repository = repository;
        this.call = call;
    }

    @Override
    public void subscribe(ObservableEmitter<Customer> emitter) throws Exception {
        repository.fromCall(call).subscribe(repository.new CustomerObserver(emitter));
    }

}
