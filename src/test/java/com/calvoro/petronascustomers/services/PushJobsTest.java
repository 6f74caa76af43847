/*
 * Checks that the manifest routes Firebase's messaging and instance-id events to the app's two
 * services, and what each service does when it is called directly under Robolectric. The message
 * test reads the posted notification back from the shadow NotificationManager by the id taken from
 * the message data. The token test signs in a new customer first, because the registration is
 * looked up on the test server by that customer's user id.
 */
package com.calvoro.petronascustomers.services;

import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.newCustomer;
import static com.calvoro.petronascustomers.Jobs.server;
import static com.calvoro.petronascustomers.Jobs.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.ui.splash.SplashActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void startServer() {
        server();
    }

    /** The service that the manifest registers for one of Firebase's events. */
    private static String registeredFor(String action) {
        // The intent is limited to this package, so only the app's own manifest entry can match;
        // with no match, resolveService gives null and the chain throws, which fails the test.
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0).serviceInfo.name;
    }

    /** J14: a push message becomes a notification with its id, title and text that opens the splash. */
    @Test
    public void pushMessageShowsNotificationOpeningSplash() {
        assertEquals(CustomFirebaseMessagingService.class.getName(), registeredFor("com.google.firebase.MESSAGING_EVENT"));
        Robolectric.setupService(CustomFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Map.of("title", "Offer", "msg", "Oil at half price", "id", "7")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Offer", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Oil at half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is read back from the shadow PendingIntent and must start
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** J15: a token refresh registers the instance-id token for the stored customer on the server. */
    @Test
    public void tokenRefreshRegistersTokenForStoredCustomer() {
        Customer customer = signIn(newCustomer("01077700315"));
        // No token is registered before the refresh, so the later match can only come from
        // onTokenRefresh.
        assertNull(server().tokenOf(customer.getUserId()));
        assertEquals(CustomTokenFirebaseService.class.getName(), registeredFor("com.google.firebase.INSTANCE_ID_EVENT"));
        Robolectric.setupService(CustomTokenFirebaseService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().e();
        // The token reaches the server after onTokenRefresh returns, so the test polls until the
        // server holds the same value.
        await(() -> token.equals(server().tokenOf(customer.getUserId())));
    }
}
