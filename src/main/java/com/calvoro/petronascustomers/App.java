package com.calvoro.petronascustomers;

import android.support.multidex.MultiDexApplication;

import b.b.a.b_2;
import b.b.e_2;

import com.b.a.g;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.dtos.TokenRequest;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets the static instance in onCreate, so getInstance() returns null before the application has
 * been created.
 */
public class App extends MultiDexApplication {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.b_2.a(this);

        g.a(g.a(this));

        // Sets the default font for views inflated after startup; a layout can override it through
        // the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/hacen_tunisia_light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

    }

    /**
     * Null until setFcmToken is called or sendTokenToServer fetches a token from
     * FirebaseInstanceId.
     */
    private static String fcmToken;

    public static void setFcmToken(String fcmToken) {
        App.fcmToken = fcmToken;
    }

    private static b_2 tokenDisposable;
    static e_2<String> tokenObserver = new e_2<String>() {
        @Override
        public void a(String s) {
        }

        @Override
        public void a(b_2 disposable) {
            // Only one registration is kept. An earlier one whose b() is false gets a() before it
            // is replaced.
            if (tokenDisposable != null && !tokenDisposable.b()) {
                tokenDisposable.a();
            }
            tokenDisposable = disposable;
        }

        @Override
        public void a(Throwable e) {

        }

        @Override
        public void a() {

        }
    };

    /**
     * Does nothing without a stored customer. If FirebaseInstanceId also yields no token, nothing
     * is sent. tokenObserver ignores results and errors.
     */
    public static void sendTokenToServer() {
        Customer customer = CustomerLocator.getCustomer();
        if (customer != null) {
            if (fcmToken == null) {
                fcmToken = FirebaseInstanceId.a().e();
            }
            if (fcmToken != null) {
                TokenRequest request = new TokenRequest(customer.getUserId(), fcmToken, "Android");
                new CustomerRepository().registerToken2(request).a(tokenObserver);
            }
        }
    }
}
