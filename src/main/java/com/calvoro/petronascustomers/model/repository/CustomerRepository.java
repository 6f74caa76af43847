package com.calvoro.petronascustomers.model.repository;

import b.b.e_2;

import com.google.android.gms.d.h;
import com.google.android.gms.d.k;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.a.a.ab;
import com.google.firebase.auth.internal.n;
import com.google.firebase.auth.internal.t;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.dtos.ChangePasswordRequest;
import com.calvoro.petronascustomers.model.dtos.LoginRequest;
import com.calvoro.petronascustomers.model.dtos.PointsResponse;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordRequest;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordResponse;
import com.calvoro.petronascustomers.model.dtos.TokenRequest;
import com.calvoro.petronascustomers.model.network.ServiceFactory;

/**
 * Each method only wraps one service call with fromCall. The request is sent when fromCall's inner
 * a(emitter) runs, not when the method returns.
 */
public final class CustomerRepository extends BaseRepository {

  public b.b.b_2<Customer> login2(LoginRequest request) {
    return fromCall(ServiceFactory.getService().login(request));

  }

  public b.b.b_2<Customer> checkCustomer2(String phone) {
    return fromCall(ServiceFactory.getService().checkCustomer(phone));
  }

  public b.b.b_2<Customer> changePassword2(ChangePasswordRequest request) {
    return fromCall(ServiceFactory.getService().changePassword(request));
  }

  public b.b.b_2<ResetPasswordResponse> resetPassword2(ResetPasswordRequest request) {
    return fromCall(ServiceFactory.getService().resetPassword(request));
  }

  public b.b.b_2<PointsResponse> getCustomerPoints2(String phone) {
    return fromCall(ServiceFactory.getService().getCustomerPoints(phone));
  }

  public b.b.b_2<String> registerToken2(TokenRequest tokenRequest) {
    return fromCall(ServiceFactory.getService().registerToken(tokenRequest));
  }

  /**
   * disposable holds the newest one handed to a CustomerObserver, and compositeDisposable also
   * tracks it.
   */
  b.b.a.b_2 disposable;
  b.b.a.a_2 compositeDisposable = new b.b.a.a_2();

  final class CustomerObserver implements e_2<Customer> {
    private b.b.c_2<Customer> emitter;
    private Customer customer;

    CustomerObserver(b.b.c_2<Customer> cont) {
      emitter = cont;
    }

    @Override
    public void a(b.b.a.b_2 d) {
      // Only one is kept. An earlier one whose b() is false gets a() and is removed from
      // compositeDisposable before the new one is stored and added.
      if (disposable != null && !disposable.b()) {
        disposable.a();
        compositeDisposable.b(disposable);
      }
      disposable = d;
      compositeDisposable.a(disposable);
    }

    /**
     * Keeps only the latest customer. Nothing is emitted until a() finishes the sign-in and the
     * location save.
     */
    @Override
    public void a(Customer orgData) {
      customer = orgData;

    }

    @Override
    public void a(Throwable e) {
      if (!emitter.b()) {
        emitter.a(e);
      }
    }

    @Override
    public void a() {
      // An empty customer id completes the emitter without emitting a customer and skips Firebase
      // entirely.
      if (!customer.getCustomerId().isEmpty()) {
        // Sign in to Firebase, then store the customer's location
        FirebaseAuth auth = FirebaseAuth.getInstance();
        h signInTask;
        // If auth.c is set and its b() is true, that user is reused with d cleared. Otherwise a
        // new ab request is sent through auth.b.
        if (auth.c != null && auth.c.b()) {
          t currentUser = (t) auth.c;
          currentUser.d = false;
          signInTask = k.a(new n(currentUser));
        } else {
          com.google.firebase.auth.a.a.h authApi = auth.b;
          com.google.firebase.c_2 firebaseApp = auth.a;
          FirebaseAuth.a_2 resultCallback = auth.new a_2();
          String requestArgument = auth.e;
          ab signInRequest = (ab) new ab(requestArgument).a(firebaseApp).a(resultCallback);
          signInTask = authApi.a(authApi.b(signInRequest), signInRequest);
        }
        // Both branches end in this listener, which stores the location before the customer is
        // emitted.
        signInTask.a(new LoginCompleteListener(CustomerRepository.this,  customer, emitter));
      } else {
        emitter.k_();
      }
    }
  }

}
