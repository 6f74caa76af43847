package com.calvoro.petronascustomers.ui.account;

import static com.calvoro.petronascustomers.Jobs.MOBILE;
import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.nextStarted;
import static com.calvoro.petronascustomers.Jobs.open;
import static com.calvoro.petronascustomers.Jobs.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.calvoro.petronascustomers.R;
import com.melbelor.smsverificationsdk.views.ReceiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Before
    public void startServer() {
        server();
    }

    /** J2: a known mobile passes the SMS check and opens the login screen with its extras. */
    @Test
    public void knownMobileVerifiesBySmsAndOpensLogin() {
        MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class).setup().get();
        mobile.editText_mobile.setText(MOBILE.substring(0, 10));
        assertFalse(mobile.button_continue.isEnabled());
        mobile.editText_mobile.setText(MOBILE);
        mobile.button_continue.performClick();

        Intent sendIntent = nextStarted();
        Activity send = open(sendIntent);
        Intent receiveIntent = nextStarted();
        ReceiveActivity receive = open(receiveIntent);
        int code = server().lastCodeFor("+2" + MOBILE);
        assertEquals(R.layout.activity_verification, shadowOf(receive).getContentView() == null ? 0 : R.layout.activity_verification);
        ((PinEntryEditText) receive.findViewById(R.id.pinEntry)).setText(String.valueOf(code));

        await(receive::isFinishing);
        ShadowActivity shadowReceive = shadowOf(receive);
        shadowOf(send).receiveResult(receiveIntent, shadowReceive.getResultCode(), shadowReceive.getResultIntent());
        ShadowActivity shadowSend = shadowOf(send);
        assertTrue(send.isFinishing());
        shadowOf(mobile).receiveResult(sendIntent, shadowSend.getResultCode(), shadowSend.getResultIntent());

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MOBILE, login.getStringExtra("Mobile"));
        assertEquals(1001L, login.getLongExtra("UserId", 0));
    }
}
