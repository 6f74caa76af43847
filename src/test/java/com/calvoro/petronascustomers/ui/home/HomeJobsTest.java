/*
 * Checks the home area's navigation: each screen is built with Robolectric, a tile or button is
 * clicked, and the recorded next intent is compared with the expected screen, action or data. The
 * customer stored in Hawk under "Customer" is the state the splash and profile read and logout
 * deletes. The catalog test calls the WebViewClient and the ShadowWebView's back history directly
 * instead of loading real pages.
 */
package com.calvoro.petronascustomers.ui.home;

import static com.calvoro.petronascustomers.Jobs.nextStarted;
import static com.calvoro.petronascustomers.Jobs.server;
import static com.calvoro.petronascustomers.Jobs.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.ui.account.MobileActivity;
import com.calvoro.petronascustomers.ui.account.profile.AccountActivity;
import com.calvoro.petronascustomers.ui.catalog.ProductsCatalogActivity;
import com.calvoro.petronascustomers.ui.contact.ContactActivity;
import com.calvoro.petronascustomers.ui.orders.OrderActivity;
import com.calvoro.petronascustomers.ui.orders.OrdersActivity;
import com.calvoro.petronascustomers.ui.points.PointsActivity;
import com.calvoro.petronascustomers.ui.splash.SplashActivity;
import com.calvoro.petronascustomers.ui.views.map.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void startServer() {
        server();
    }

    private static <T extends Activity> T setup(Class<T> type) {
        // setup runs the full create-start-resume sequence, so views and click listeners exist
        // before a test clicks them.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String nextScreen() {
        // Only the class name of the next started intent's component is compared.
        return nextStarted().getComponent().getClassName();
    }

    /** J1: the splash opens the mobile screen without a stored customer, Home with one. */
    @Test
    public void splashOpensMobileOrHome() {
        // The stored customer is deleted first, so the first splash run sees none whatever earlier
        // tests left.
        Hawk.delete("Customer");
        // Only create is run; the next screen is already started by then.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(MobileActivity.class.getName(), nextScreen());
        signIn();
        Robolectric.buildActivity(SplashActivity.class).create();
        // After signIn stores a customer, a new splash opens Home instead.
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    /** J7: each Home tile opens its screen; the new-order tile in NEW mode. */
    @Test
    public void homeTilesOpenTheirScreens() {
        HomeActivity home = setup(HomeActivity.class);
        View[] tiles = {home.layout_myProfile, home.layout_newOrder, home.layout_myPoints, home.layout_myOrders,
                home.layout_products, home.layout_contactPetronas};
        Class<?>[] screens = {AccountActivity.class, OrderActivity.class, PointsActivity.class, OrdersActivity.class,
                ProductsCatalogActivity.class, ContactActivity.class};
        // Tiles and screens are paired by index, so both arrays must stay in the same order.
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the new-order tile, index 1, carries Mode NEW; the other intents have no Mode
            // extra, so getSerializableExtra gives null.
            assertEquals(i == 1 ? OrderActivity.OrderMode.NEW : null, started.getSerializableExtra("Mode"));
        }
    }

    /** J8: the profile shows the stored customer and its location on the map; logout forgets it. */
    @Test
    public void accountShowsCustomerAndLogsOut() {
        Customer customer = signIn();
        AccountActivity account = setup(AccountActivity.class);
        assertEquals(customer.getNameAr(), ((TextView) account.findViewById(R.id.textview_name)).getText().toString());
        assertEquals(customer.getMobile(), ((TextView) account.findViewById(R.id.textview_mobile)).getText().toString());
        // The photo list shows two items for the signed-in customer.
        assertEquals(2, ((RecyclerView) account.findViewById(R.id.recycler_view_photos)).getAdapter().getItemCount());
        MapView map = (MapView) account.getFragmentManager().findFragmentById(R.id.map_view_address);
        LatLng marker = map.getMap().getMarkers().get(0).a;
        LatLng camera = map.getMap().getCameraTarget();
        // The first marker and the camera target must both sit on the customer's saved location,
        // to within 1e-9 degrees.
        for (LatLng shown : new LatLng[] {marker, camera}) {
            assertEquals(customer.getLocation().getLatitude(), shown.latitude, 1e-9);
            assertEquals(customer.getLocation().getLongitude(), shown.longitude, 1e-9);
        }

        account.findViewById(R.id.button_logout).performClick();
        // Logout deletes the stored customer and then opens the mobile screen.
        assertNull(Hawk.get("Customer"));
        assertEquals(MobileActivity.class.getName(), nextScreen());
    }

    /** J9: the catalog page loads, .pdf links go to an outside viewer, back walks the page history first. */
    @Test
    public void catalogLoadsHandsPdfOutAndWalksBack() {
        ProductsCatalogActivity catalog = setup(ProductsCatalogActivity.class);
        WebView webView = catalog.findViewById(R.id.webView_products);
        ShadowWebView shadowWebView = shadowOf(webView);
        // The catalog loads its https start page during setup.
        assertEquals("https://catalog.example/products_html/index.html", shadowWebView.getLastLoadedUrl());

        String pdf = "http://catalog.example/products_html/oil.pdf";
        // A .pdf link returns true, so the WebView doesn't load it, and an ACTION_VIEW intent for
        // the same URI is started instead.
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, pdf));
        Intent viewer = shadowOf(catalog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(pdf), viewer.getData());
        // Any other link returns false and starts nothing, which leaves loading to the WebView.
        assertFalse(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, "http://catalog.example/products_html/oil.html"));
        assertNull(shadowOf(catalog).getNextStartedActivity());

        // With page history, back calls goBack once and keeps the screen; without history, back
        // finishes it.
        shadowWebView.setCanGoBack(true);
        catalog.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(catalog.isFinishing());
        shadowWebView.setCanGoBack(false);
        catalog.onBackPressed();
        assertTrue(catalog.isFinishing());
    }

    /** J10: the contact tiles dial the hotline and phone and mail the support address. */
    @Test
    public void contactTilesDialAndMail() {
        ContactActivity contact = setup(ContactActivity.class);
        // Tiles, actions and URIs are paired by index; the third tile starts ACTION_SENDTO with a
        // mailto URI built from contact_email.
        int[] tiles = {R.id.constraint_hotline, R.id.constraint_phone, R.id.constraint_sms};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_DIAL, Intent.ACTION_SENDTO};
        String[] uris = {"tel:" + contact.getString(R.string.contact_hotline), "tel:" + contact.getString(R.string.contact_phone),
                "mailto:" + contact.getString(R.string.contact_email)};
        for (int i = 0; i < tiles.length; i++) {
            contact.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(contact).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            assertEquals(Uri.parse(uris[i]), started.getData());
        }
    }
}
