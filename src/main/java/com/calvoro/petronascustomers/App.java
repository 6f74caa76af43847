/*
 * Sets up process-wide state when the application starts and registers the signed-in customer's
 * push token with the server. onCreate stores the instance for getInstance, then initialises the
 * utility library, Hawk storage and the default Calligraphy font. sendTokenToServer reads the
 * customer from CustomerLocator and takes the token from the static fcmToken field, or else from
 * FirebaseInstanceId. It then subscribes the shared tokenObserver to the registration request.
 */
package com.calvoro.petronascustomers;

import android.support.multidex.MultiDexApplication;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.orhanobut.hawk.Hawk;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.dtos.TokenRequest;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before the other setup, so getInstance returns null only before
        // onCreate has run.
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);

        Hawk.init(this).build();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/hacen_tunisia_light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

    }

    private static String fcmToken;

    /**
     * A value set here is used by the next sendTokenToServer call instead of asking
     * FirebaseInstanceId.
     */
    public static void setFcmToken(String fcmToken) {
        App.fcmToken = fcmToken;
    }

    private static Disposable tokenDisposable;
    /**
     * One observer serves every sendTokenToServer call; the server's reply, errors and completion
     * are all ignored.
     */
    static Observer<String> tokenObserver = new Observer<String>() {
        @Override
        public void onNext(String s) {
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Only one registration is kept. An earlier one whose isDisposed() is false gets
            // dispose() before it is replaced.
            if (tokenDisposable != null && !tokenDisposable.isDisposed()) {
                tokenDisposable.dispose();
            }
            tokenDisposable = disposable;
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Without a customer nothing is sent. A value obtained from FirebaseInstanceId is kept in
     * fcmToken for later calls. If the token is still null, no request is made. Subscribing is
     * what sends the request.
     */
    public static void sendTokenToServer() {
        Customer customer = CustomerLocator.getCustomer();
        if (customer != null) {
            if (fcmToken == null) {
                fcmToken = FirebaseInstanceId.getInstance().e();
            }
            if (fcmToken != null) {
                TokenRequest request = new TokenRequest(customer.getUserId(), fcmToken, "Android");
                new CustomerRepository().registerToken(request).subscribe(tokenObserver);
            }
        }
    }
}
