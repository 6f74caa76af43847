/*
 * Drives the sign-in flow screen by screen: MobileActivity starts an SMS send screen, and that
 * screen starts ReceiveActivity. Robolectric only records started intents and doesn't pass results
 * between activities built apart, so each started intent is opened with open and each finished
 * screen's result is handed back by hand with receiveResult. startSmsCheck fills the mobile, send,
 * receive and intent fields, which verifiedBySms and the tests reuse, so it must run first. The
 * code typed into the pin is read from the test server by the "+2"-prefixed number. Other tests
 * open LoginActivity, RegisterActivity and ChangePasswordActivity directly with the extras the
 * flow passes.
 */
package com.calvoro.petronascustomers.ui.account;

import static com.calvoro.petronascustomers.Jobs.MOBILE;
import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.newCustomer;
import static com.calvoro.petronascustomers.Jobs.nextStarted;
import static com.calvoro.petronascustomers.Jobs.open;
import static com.calvoro.petronascustomers.Jobs.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioGroup;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.ui.account.register.RegisterActivity;
import com.calvoro.petronascustomers.ui.home.HomeActivity;
import com.google.firebase.a.f_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.melbelor.smsverificationsdk.views.ReceiveActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private MobileActivity mobile;
    private Activity send;
    private Intent sendIntent, receiveIntent;
    private ReceiveActivity receive;

    @Before
    public void startServer() {
        server();
    }

    /** J2: a known mobile passes the SMS check and opens the login screen with its extras. */
    @Test
    public void knownMobileVerifiesBySmsAndOpensLogin() {
        Intent login = verifiedBySms(MOBILE);
        assertTrue(receive.findViewById(R.id.btnSignIn) instanceof ResendView);
        // A mobile the server knows ends the flow on LoginActivity, with the mobile and the
        // server's user id as extras.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MOBILE, login.getStringExtra("Mobile"));
        assertEquals(1001L, login.getLongExtra("UserId", 0));
    }

    /** J2: a mobile the server doesn't know passes the SMS check and opens the register screen. */
    @Test
    public void unknownMobileVerifiesBySmsAndOpensRegister() {
        Intent register = verifiedBySms("01187000002");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("01187000002", register.getStringExtra("Mobile"));
    }

    /** J3: a wrong code shows code_not_match, clears the pin and leaves the result unverified. */
    @Test
    public void wrongCodeStaysUnverified() {
        startSmsCheck(MOBILE);
        int code = server().lastCodeFor("+2" + MOBILE);
        PinEntryEditText pin = receive.findViewById(R.id.pinEntry);
        // Adding one modulo 10000 and zero-padding to four digits gives a code that always differs
        // from the real one; e.g. 9999 becomes "0000" and 41 becomes "0042".
        pin.setText(String.format("%04d", (code + 1) % 10000));
        String notMatch = receive.getString(R.string.code_not_match);
        // The mismatch toast may appear after setText returns, so it is awaited.
        await(() -> notMatch.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pin.getText().toString());
        // A wrong code clears the pin and keeps the screen open for another try.
        assertFalse(receive.isFinishing());

        receive.onBackPressed();
        assertTrue(receive.isFinishing());
        // Back ends the screen with result code 102 and codeVerified false; the default of true in
        // getBooleanExtra makes a missing extra fail the check.
        assertEquals(102, shadowOf(receive).getResultCode());
        assertFalse(shadowOf(receive).getResultIntent().getBooleanExtra("codeVerified", true));

        // Leaving the SMS screens with back cancels them; the mobile screen takes its progress down.
        shadowOf(mobile).receiveResult(sendIntent, Activity.RESULT_CANCELED, null);
        // Read by reflection because progressDialog isn't exposed; that it is hidden shows the
        // mobile screen handled the cancelled result.
        assertFalse(ReflectionHelpers.<Dialog>getField(mobile, "progressDialog").isShowing());
    }

    /** J4: registering stores the customer on the server, its location in the database, and opens Home. */
    @Test
    public void registerStoresCustomerAndLocationAndOpensHome() {
        String number = "01187000004";
        // The fine-location grant and the GPS fix set below must both be in place before the
        // register click that stores the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RegisterActivity register = open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("Mobile", number));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(57.64911);
        location.setLongitude(10.40744);
        shadowOf((LocationManager) register.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ((RadioGroup) register.findViewById(R.id.radioGroup_customerType)).getChildAt(1).performClick();
        register.findViewById(R.id.checkBox_noDelivery).performClick();
        register.findViewById(R.id.button_register).performClick();

        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject customer = server().customerByMobile(number);
        String customerId = customer.get("customer_id").getAsString();
        assertEquals("2", customer.get("type").getAsString());
        assertEquals(57.64911, customer.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-9);
        // The customer kept in Hawk carries the customer_id that the server assigned to this
        // number.
        assertEquals(customerId, Hawk.<Customer>get("Customer").getCustomerId());
        // The location is also stored under customers/locations/ plus the new customer id; the
        // stored map's g entry and its l pair of latitude and longitude are compared.
        Map<?, ?> stored = (Map<?, ?>) f_2.a().read("customers/locations/" + customerId);
        assertEquals("u4pruydqqv", stored.get("g"));
        assertEquals(Arrays.asList(57.64911, 10.40744), stored.get("l"));
    }

    /** J5: a wrong password shows the server's message; the right one stores the customer, sends the token, opens Home. */
    @Test
    public void loginRejectsWrongPasswordThenLogsIn() {
        String number = "01187000005";
        Customer customer = newCustomer(number);
        LoginActivity login = openLogin(number, customer);
        login.editText_password.setText("wrong");
        login.button_continue.performClick();
        // The server's rejection message is shown as a toast, and no customer is stored yet.
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Hawk.get("Customer"));

        // The right password is read back from the test server for this number.
        login.editText_password.setText(server().passwordOf(number));
        login.button_continue.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(customer.getCustomerId(), Hawk.<Customer>get("Customer").getCustomerId());
        String token = FirebaseInstanceId.getInstance().e();
        // The token reaches the server after the login finishes, so it is polled for under the
        // customer's user id.
        await(() -> token.equals(server().tokenOf(customer.getUserId())));
    }

    /** J6: forgot password passes the temporary one on; mismatches change nothing; a good change logs in. */
    @Test
    public void forgotPasswordThenChangePassword() {
        String number = "01187000006";
        Customer customer = newCustomer(number);
        // Forgot password opens ChangePasswordActivity; the password the server holds after the
        // click must equal the OldCode extra.
        openLogin(number, customer).button_forgotPassword.performClick();
        Intent change = nextStarted();
        String temporary = server().passwordOf(number);
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(temporary, change.getStringExtra("OldCode"));
        assertEquals(customer.getUserId(), change.getLongExtra("UserId", 0));

        ChangePasswordActivity screen = open(change);
        submit(screen, "wrong", "newpass1", "newpass1");
        // A wrong old password is refused with old_password_mismatch_code before the new passwords
        // are compared.
        assertEquals(screen.getString(R.string.old_password_mismatch_code), ShadowToast.getTextOfLatestToast());
        submit(screen, temporary, "newpass1", "newpass2");
        assertEquals(screen.getString(R.string.new_password_mismatch_confirm), ShadowToast.getTextOfLatestToast());
        // Neither mismatch reached the server, so the temporary password is still in force.
        assertEquals(temporary, server().passwordOf(number));

        submit(screen, temporary, "newpass1", "newpass1");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A matching change replaces the server password, stores the customer and opens Home.
        assertEquals("newpass1", server().passwordOf(number));
        assertEquals(customer.getCustomerId(), Hawk.<Customer>get("Customer").getCustomerId());
    }

    private void startSmsCheck(String number) {
        mobile = Robolectric.buildActivity(MobileActivity.class).setup().get();
        // Ten characters keep continue disabled; the full eleven-digit number, e.g. "01187000002",
        // enables it.
        mobile.editText_mobile.setText(number.substring(0, 10));
        assertFalse(mobile.button_continue.isEnabled());
        mobile.editText_mobile.setText(number);
        mobile.button_continue.performClick();
        // Each started intent is only recorded, so the send and receive screens are opened from
        // nextStarted in order.
        sendIntent = nextStarted();
        send = open(sendIntent);
        receiveIntent = nextStarted();
        receive = open(receiveIntent);
    }

    private Intent verifiedBySms(String number) {
        startSmsCheck(number);
        ((PinEntryEditText) receive.findViewById(R.id.pinEntry)).setText(String.valueOf(server().lastCodeFor("+2" + number)));
        await(receive::isFinishing);
        ShadowActivity shadowReceive = shadowOf(receive);
        // Results go back in reverse order, receive to send and then send to mobile, and the
        // intent mobile starts in reaction is returned.
        shadowOf(send).receiveResult(receiveIntent, shadowReceive.getResultCode(), shadowReceive.getResultIntent());
        assertTrue(send.isFinishing());
        ShadowActivity shadowSend = shadowOf(send);
        shadowOf(mobile).receiveResult(sendIntent, shadowSend.getResultCode(), shadowSend.getResultIntent());
        return nextStarted();
    }

    private static LoginActivity openLogin(String number, Customer customer) {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("Mobile", number).putExtra("UserId", customer.getUserId()));
    }

    /**
     * All three fields are overwritten before the click, so each call submits exactly the given
     * values.
     */
    private static void submit(ChangePasswordActivity screen, String old, String password, String confirm) {
        screen.textInputEditText_old_password.getEditText().setText(old);
        screen.textInputEditText_new_password.getEditText().setText(password);
        screen.textInputEditText_confirm_new_password.getEditText().setText(confirm);
        screen.button_submit.performClick();
    }
}
