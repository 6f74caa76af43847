/*
 * Robolectric tests of PointsActivity: after a customer is signed in, the screen must show the
 * balance the test server computes for that customer. For a customer the server does not know, it
 * must show the server's message and a retry button. A retry after a fresh sign-in must load the
 * balance again. Each test signs in before building the activity, then waits on a layout's
 * visibility before reading any text.
 */
package com.calvoro.petronascustomers.ui.points;

import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.server;
import static com.calvoro.petronascustomers.Jobs.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvoro.petronascustomers.model.beans.Customer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

    @Before
    public void startServer() {
        // Because this runs in @Before, server() has always been called before any test signs in
        // or builds the activity.
        server();
    }

    /** J11: the points screen shows the balance the server computes for the stored customer. */
    @Test
    public void showsTheServersBalance() {
        Customer customer = signIn();
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        // The content layout turns visible only once loading is done, so the test waits for it
        // before reading the points text.
        await(() -> points.layout_content.getVisibility() == View.VISIBLE);
        // The expected text is String.valueOf of the server's balance for the same customer id, so
        // the view must show the bare number: a balance of 1500 must read "1500", with no grouping
        // or suffix.
        assertEquals(String.valueOf(server().balanceOf(customer.getCustomerId())), points.textView_points.getText().toString());
    }

    /** J11 failure: the server's message is shown with retry, and retry loads the balance again. */
    @Test
    public void failureShowsMessageAndRetryLoadsAgain() {
        // Gson builds a customer from JSON with user_id 9 and customer_id "C-NONE", and the server
        // is expected to refuse that id with "Unknown customer".
        signIn(new Gson().fromJson("{\"user_id\":9,\"customer_id\":\"C-NONE\"}", Customer.class));
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        await(() -> points.layout_error.getVisibility() == View.VISIBLE);
        assertEquals("Unknown customer", points.textView_errorMessage.getText().toString());
        assertEquals(View.VISIBLE, points.button_retry.getVisibility());

        // The good customer is stored before the retry click, so the retry must read the stored
        // customer anew for the balance to match.
        Customer customer = signIn();
        points.button_retry.performClick();
        await(() -> points.layout_content.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(server().balanceOf(customer.getCustomerId())), points.textView_points.getText().toString());
    }
}
