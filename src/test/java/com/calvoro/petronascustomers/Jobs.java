package com.calvoro.petronascustomers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calvoro.petronascustomers.model.beans.Coordinate;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.CustomerType;
import com.calvoro.petronascustomers.model.dtos.RegisterRequest;
import com.calvoro.petronascustomers.model.network.ServiceFactory;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/** Test helpers: the replacement server, waiting for answers, and following started screens. */
public final class Jobs {
    public static final String MOBILE = "01001234567";

    /** Starts the replacement server (once per sandbox); the app's settings point at it. */
    public static ReplacementServer server() {
        return ReplacementServer.start();
    }

    /** Runs the main looper until the condition holds: the servers answer on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen that the app starts and returns its intent (the host's permission dialog is skipped). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction());
        });
        return next[0];
    }

    /** Builds, starts and resumes the screen for an intent that the app started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new customer on the server through the app's own service (tests that change a customer use their own). */
    public static Customer newCustomer(String mobile) {
        try {
            RegisterRequest request = new RegisterRequest(mobile, CustomerType.OIL_SHOP, false, new Coordinate(30.0444, 31.2357));
            return ServiceFactory.getService().register(request).execute().body().data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores the customer under "Customer", as a finished login does. */
    public static Customer signIn(Customer customer) {
        Hawk.put("Customer", customer);
        return customer;
    }

    /** Stores the seed customer, as a finished login does. */
    public static Customer signIn() {
        return signIn(new Gson().fromJson(server().customerByMobile(MOBILE), Customer.class));
    }
}
