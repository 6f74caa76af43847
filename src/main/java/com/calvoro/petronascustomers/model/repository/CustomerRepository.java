/*
 * Exposes the customer endpoints as Observables built by fromCall, and holds the login follow-up
 * in CustomerObserver. When attached through CustomerSubscriber, CustomerObserver keeps the last
 * customer from the server. On completion it either finishes the outer emitter at once, for an
 * empty customer id, or gets a sign-in Task from FirebaseAuth. That Task hands off to
 * LoginCompleteListener, which stores the location; LocationSaveListener then emits the customer.
 * disposable and compositeDisposable are shared by every CustomerObserver of one repository.
 */
package com.calvoro.petronascustomers.model.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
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
 * subscribe(emitter) runs, not when the method returns.
 */
public final class CustomerRepository extends BaseRepository {

  /**
   * ServiceFactory.getService() and the service method run as soon as this is called, so the Call
   * object exists before anyone subscribes.
   */
  public Observable<Customer> login(LoginRequest request) {
    return fromCall(ServiceFactory.getService().login(request));

  }

  public Observable<Customer> checkCustomer(String phone) {
    return fromCall(ServiceFactory.getService().checkCustomer(phone));
  }

  public Observable<Customer> changePassword(ChangePasswordRequest request) {
    return fromCall(ServiceFactory.getService().changePassword(request));
  }

  public Observable<ResetPasswordResponse> resetPassword(ResetPasswordRequest request) {
    return fromCall(ServiceFactory.getService().resetPassword(request));
  }

  public Observable<PointsResponse> getCustomerPoints(String phone) {
    return fromCall(ServiceFactory.getService().getCustomerPoints(phone));
  }

  /**
   * App.sendTokenToServer uses this; the String the server returns is ignored there.
   */
  public Observable<String> registerToken(TokenRequest tokenRequest) {
    return fromCall(ServiceFactory.getService().registerToken(tokenRequest));
  }

  /**
   * Holds the most recent subscription from any CustomerObserver of this repository;
   * compositeDisposable holds the same one.
   */
  Disposable disposable;
  CompositeDisposable compositeDisposable = new CompositeDisposable();

  /**
   * Delays the server's customer until the sign-in and location save finish, then lets those steps
   * drive the outer emitter.
   */
  final class CustomerObserver implements Observer<Customer> {
    private ObservableEmitter<Customer> emitter;
    private Customer customer;

    CustomerObserver(ObservableEmitter<Customer> emitter) {
      this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Only one is kept. An earlier one whose isDisposed() is false gets dispose() and is removed
      // from compositeDisposable before the new one is stored and added.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
        compositeDisposable.remove(disposable);
      }
      disposable = d;
      compositeDisposable.add(disposable);
    }

    /**
     * Keeps only the latest customer. Nothing is emitted until onComplete() finishes the sign-in
     * and the location save.
     */
    @Override
    public void onNext(Customer orgData) {
      customer = orgData;

    }

    @Override
    public void onError(Throwable e) {
      // Errors from fromCall, such as an ApiException with the HTTP code, pass through unchanged,
      // but only while the outer emitter is still live.
      if (!emitter.isDisposed()) {
        emitter.onError(e);
      }
    }

    @Override
    public void onComplete() {
      // customer is the value onNext stored last. With an empty id, for example "", the outer
      // emitter completes without emitting any customer.
      if (!customer.getCustomerId().isEmpty()) {
        // Sign in to Firebase, then store the customer's location
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task signInTask;
        // In the first branch Tasks.forResult gives a Task that has already finished, so the
        // listener added below runs without waiting for a request.
        if (auth.c != null && auth.c.b()) {
          t currentUser = (t) auth.c;
          currentUser.d = false;
          signInTask = Tasks.forResult(new n(currentUser));
        } else {
          com.google.firebase.auth.a.a.h authApi = auth.b;
          com.google.firebase.c_2 firebaseApp = auth.a;
          FirebaseAuth.a_2 resultCallback = auth.new a_2();
          String requestArgument = auth.e;
          ab signInRequest = (ab) new ab(requestArgument).a(firebaseApp).a(resultCallback);
          signInTask = authApi.a(authApi.b(signInRequest), signInRequest);
        }
        // Both branches meet here; the customer reaches subscribers only through
        // LoginCompleteListener and then LocationSaveListener.
        signInTask.addOnCompleteListener(new LoginCompleteListener(CustomerRepository.this,  customer, emitter));
      } else {
        emitter.onComplete();
      }
    }
  }

}
