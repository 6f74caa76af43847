/*
 * Exercises ordering end to end against the test server. OrderActivity serves the NEW, REVIEW and
 * DETAILS modes chosen by the Mode extra, and OrdersActivity lists orders in tabs of
 * OrdersFragment. Quantities are entered through QuantityDialog, found by tag after the main
 * looper is idled, and list rows are reached once the RecyclerView has bound them. Results between
 * screens are handed back with receiveResult, and the final send uses Recorder so its starts reach
 * nextStarted. Offline and failed loads are checked through each screen's error layout and retry
 * button.
 */
package com.calvoro.petronascustomers.ui.orders;

import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.newCustomer;
import static com.calvoro.petronascustomers.Jobs.nextStarted;
import static com.calvoro.petronascustomers.Jobs.open;
import static com.calvoro.petronascustomers.Jobs.server;
import static com.calvoro.petronascustomers.Jobs.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.model.beans.Product;
import com.calvoro.petronascustomers.model.dtos.AddOrderRequest;
import com.calvoro.petronascustomers.model.network.ServiceFactory;
import com.calvoro.petronascustomers.ui.home.HomeActivity;
import com.calvoro.petronascustomers.ui.orders.OrderActivity.OrderMode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void startServer() {
        server();
    }

    /** J12: choose quantities, review (edit, remove) back onto the list, send; the server stores the order. */
    @Test
    public void newOrderIsReviewedAndSent() {
        Customer customer = signIn(newCustomer("01277120001"));
        // Counts the analytics events so far, so only events logged by this test are searched
        // later.
        int events = FirebaseAnalytics.loggedEvents.size();
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("Mode", OrderMode.NEW)).setup().get();
        // The adapter is set only once products arrive, so the test waits for it before reading
        // the list.
        await(() -> order.adapter != null);
        assertEquals(5, order.products.size());
        // Confirm stays disabled while no product has a quantity.
        assertFalse(order.button_confirm.isEnabled());

        QuantityDialog dialog = quantity(order, row(order.recyclerView_products, 0, R.id.button_quantity));
        // Minus at 0 leaves 0, so a quantity never goes negative.
        dialog.button_minus.performClick();
        assertEquals("0", dialog.editText_quantity.getText().toString());
        dialog.editText_quantity.setText("998");
        // Plus stops at 999: from 998, two clicks give 999, not 1000.
        dialog.button_plus.performClick();
        dialog.button_plus.performClick();
        assertEquals("999", dialog.editText_quantity.getText().toString());
        dialog.editText_quantity.setText("");
        // An empty quantity disables save.
        assertFalse(dialog.button_save.isEnabled());
        dialog.editText_quantity.setText("2");
        dialog.button_plus.performClick();
        // "2" plus one click is 3, which save writes onto the first product and which enables
        // confirm.
        dialog.button_save.performClick();
        assertEquals(3, order.products.get(0).getQuantity());
        assertTrue(order.button_confirm.isEnabled());
        dialog = quantity(order, row(order.recyclerView_products, 1, R.id.button_quantity));
        dialog.editText_quantity.setText("2");
        dialog.button_save.performClick();

        // Confirm starts a REVIEW copy holding only the products with a quantity, here 2.
        order.button_confirm.performClick();
        Intent reviewIntent = nextStarted();
        assertEquals(OrderMode.REVIEW, reviewIntent.getSerializableExtra("Mode"));
        OrderActivity review = open(reviewIntent);
        assertEquals(2, review.products.size());
        dialog = quantity(review, row(review.recyclerView_products, 0, R.id.button_editQuantity));
        dialog.editText_quantity.setText("1");
        // In review, minus at 1 stays 1 and "0" disables save, so editing can't zero an item;
        // dropping one goes through the remove button.
        dialog.button_minus.performClick();
        assertEquals("1", dialog.editText_quantity.getText().toString());
        dialog.editText_quantity.setText("0");
        assertFalse(dialog.button_save.isEnabled());
        dialog.editText_quantity.setText("5");
        dialog.button_save.performClick();
        row(review.recyclerView_products, 1, R.id.button_remove).performClick();
        // The positive button of the confirmation dialog does the removal; the list shrinks later,
        // so the size is awaited.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> review.products.size() == 1);
        review.onBackPressed();
        ShadowActivity finished = shadowOf(review);
        // Back ends the review with the edited list; handed to the NEW screen, it sets product 0
        // to 5 and product 1, removed in review, back to 0.
        shadowOf(order).receiveResult(reviewIntent, finished.getResultCode(), finished.getResultIntent());
        assertEquals(5, order.products.get(0).getQuantity());
        assertEquals(0, order.products.get(1).getQuantity());

        order.button_confirm.performClick();
        OrderActivity send = open(nextStarted());
        // Swaps the activity's base context by reflection so the send's multi-screen start, passed
        // through Recorder, is recorded.
        ReflectionHelpers.setField(send, "mBase", new Recorder(send.getBaseContext(), send));
        send.button_confirm.performClick();
        // Two starts are recorded in order: the confirmation first, then Home.
        Intent confirmation = nextStarted();
        assertEquals(OrderConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        List<JsonObject> stored = server().ordersOf(customer.getCustomerId());
        assertEquals(1, stored.size());
        assertEquals(5, stored.get(0).get("total_quantity").getAsInt());
        // Only product 0 was sent, quantity 5 at 171.0 each, so the server total is 855.0.
        assertEquals(5 * 171.0, stored.get(0).get("total_price").getAsDouble(), 0.001);
        // checkout_progress must be among the events logged since this test began.
        assertTrue(FirebaseAnalytics.loggedEvents.subList(events, FirebaseAnalytics.loggedEvents.size()).contains("checkout_progress"));

        OrderConfirmationActivity done = open(confirmation);
        // Home only finishes the confirmation, so a fresh copy is opened to check the orders
        // button.
        done.button_home.performClick();
        assertTrue(done.isFinishing());
        done = open(confirmation);
        done.button_myOrders.performClick();
        assertEquals(OrdersActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    /** J13: new orders are listed under NEW only; a confirmed cancel, from the details or the list, cancels that order and removes its row. */
    @Test
    public void myOrdersListOpenAndCancel() throws Exception {
        Customer customer = signIn(newCustomer("01277120002"));
        for (int quantity = 1; quantity <= 3; quantity++) {
            // Three orders of product 2 with quantities 1, 2 and 3 are added straight through the
            // service.
            Product product = new Gson().fromJson("{\"id\":2,\"quantity\":" + quantity + "}", Product.class);
            // execute runs each call synchronously, so all three orders exist before
            // OrdersActivity loads.
            ServiceFactory.getService().addOrder(new AddOrderRequest(customer.getCustomerId(),
                    Collections.singletonList(product))).execute();
        }

        ActivityController<OrdersActivity> controller = Robolectric.buildActivity(OrdersActivity.class).setup();
        OrdersActivity screen = controller.get();
        TabsPagerAdapter tabs = (TabsPagerAdapter) screen.viewPager_orders.getAdapter();
        // Tab 0 lists new orders and tab 1 previous ones; each loads separately, so the test waits
        // until both progress layouts are gone.
        OrdersFragment fresh = (OrdersFragment) tabs.getItem(0);
        OrdersFragment previous = (OrdersFragment) tabs.getItem(1);
        await(() -> fresh.layout_progress.getVisibility() == View.GONE && previous.layout_progress.getVisibility() == View.GONE);
        List<Order> listed = ReflectionHelpers.getField(fresh, "orders");
        // The ids are read by position from the fragment's own list, which the later removals
        // change.
        long newest = listed.get(0).getId(), middle = listed.get(1).getId(), oldest = listed.get(2).getId();
        // With no previous orders, tab 1 shows its error layout with noOrdersText.
        assertEquals(View.VISIBLE, previous.layout_error.getVisibility());
        assertEquals(previous.noOrdersText, previous.textView_errorMessage.getText().toString());

        row(fresh.recyclerView_orders, 1, R.id.button_details).performClick();
        Intent details = nextStarted();
        assertEquals(OrderMode.DETAILS, details.getSerializableExtra("Mode"));
        // The details intent carries the order of the clicked row as a parcelable.
        assertEquals(middle, ((Order) details.getParcelableExtra("Order")).getId());
        OrderActivity detailsScreen = open(details);
        detailsScreen.button_cancel.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(detailsScreen::isFinishing);
        // Handing the details screen's RESULT_OK back to the list drops the cancelled middle
        // order, so the two others move to positions 0 and 1.
        shadowOf(screen).receiveResult(details, Activity.RESULT_OK, shadowOf(detailsScreen).getResultIntent());
        assertEquals(2, fresh.recyclerView_orders.getAdapter().getItemCount());
        assertEquals(newest, listed.get(0).getId());
        assertEquals(oldest, listed.get(1).getId());

        // Cancelling from a row needs the same confirmation and removes row 0, leaving the oldest
        // order.
        row(fresh.recyclerView_orders, 0, R.id.button_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> fresh.recyclerView_orders.getAdapter().getItemCount() == 1);
        assertEquals(oldest, listed.get(0).getId());
        controller.recreate();
        // After recreate the list still shows one row.
        assertEquals(1, fresh.recyclerView_orders.getAdapter().getItemCount());
        for (JsonObject order : server().ordersOf(customer.getCustomerId())) {
            // On the server, only the order left in the list is still "new"; the other two are
            // "cancelled".
            assertEquals(order.get("id").getAsLong() == oldest ? "new" : "cancelled",
                    order.getAsJsonObject("status").get("name").getAsString());
        }
    }

    /** J12/J13 failures: offline loads show check_connection, a failed load its message, each with retry. */
    @Test
    public void failedLoadsShowTheirMessageWithRetry() {
        // A hand-built customer whose order load ends with "Not Found" further down.
        signIn(new Gson().fromJson("{\"user_id\":9,\"customer_id\":\"C/NONE\"}", Customer.class));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is reported as disconnected Wi-Fi, so the loads below stop at the
        // check-connection message.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("Mode", OrderMode.NEW)).setup().get();
        // The NEW order screen shows its error layout with checkConnectionText instead of a
        // product list.
        assertEquals(View.VISIBLE, order.layout_error.getVisibility());
        assertEquals(order.checkConnectionText, order.textView_errorMessage.getText().toString());

        OrdersFragment fresh = (OrdersFragment) ((TabsPagerAdapter) Robolectric.buildActivity(OrdersActivity.class).setup().get()
                .viewPager_orders.getAdapter()).getItem(0);
        assertEquals(fresh.checkConnectionText, fresh.textView_errorMessage.getText().toString());
        assertEquals(View.VISIBLE, fresh.button_retry.getVisibility());

        // Retry starts another load; its failure text, "Not Found", replaces the connection
        // message and retry stays visible.
        fresh.button_retry.performClick();
        await(() -> fresh.layout_error.getVisibility() == View.VISIBLE);
        assertEquals("Not Found", fresh.textView_errorMessage.getText().toString());
        assertEquals(View.VISIBLE, fresh.button_retry.getVisibility());
    }

    /** The host doesn't record TaskStackBuilder's starts: they are passed to Activity.startActivities, which it records. */
    private static final class Recorder extends ContextWrapper {
        private final Activity activity;

        Recorder(Context base, Activity activity) {
            super(base);
            this.activity = activity;
        }

        @Override
        public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
            // Passes the intents on to Activity.startActivities; the 0 returned does not depend on
            // the outcome.
            activity.startActivities(intents, options);
            return 0;
        }
    }

    private static View row(RecyclerView list, int position, int id) {
        // Rows are bound by layout after the data changes, so the test waits until a holder exists
        // at that position.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static QuantityDialog quantity(Activity activity, View button) {
        button.performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog can then be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (QuantityDialog) activity.getFragmentManager().findFragmentByTag("QuantityDialog");
    }
}
