/*
 * Robolectric tests of the SMS verification flow, from TestActivity's button to SendActivity,
 * which takes a phone number, and on to ReceiveActivity, which takes the code. Codes come from the
 * test server and are read back with lastCodeFor. Each screen ends with result code 102 and a
 * codeVerified extra. Robolectric does not hand results back on finish, so the tests forward them
 * by hand with receiveResult, which is why receiveFor keeps the intents it used. SmsStore plays
 * the phone's SMS inbox, so an incoming SMS can fill the pin.
 */
package com.melbelor.smsverificationsdk;

import static com.calvoro.petronascustomers.Jobs.await;
import static com.calvoro.petronascustomers.Jobs.nextStarted;
import static com.calvoro.petronascustomers.Jobs.open;
import static com.calvoro.petronascustomers.Jobs.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelor.smsverificationsdk.views.ReceiveActivity;
import com.melbelor.smsverificationsdk.views.SendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private TestActivity test;
    /**
     * These are set by receiveFor, so a test can later hand results back under the exact intent
     * that started each screen.
     */
    private Intent sendIntent;
    private SendActivity send;
    private Intent receiveIntent;

    @Before
    public void startServer() {
        server();
        test = Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /** From TestActivity's button to ReceiveActivity for the phone digits entered after the picker's +20. */
    private ReceiveActivity receiveFor(String digits) {
        // With the picker's +20 in front, digits "1001234567" reach the server as "+201001234567",
        // the key the tests pass to lastCodeFor.
        test.findViewById(R.id.button).performClick();
        // Each started intent is taken in the order it was started, so every start must be matched
        // by exactly one nextStarted call.
        sendIntent = nextStarted();
        send = open(sendIntent);
        ((EditText) send.findViewById(R.id.phoneET)).setText(digits);
        send.findViewById(R.id.confirmBTN).performClick();
        receiveIntent = nextStarted();
        return open(receiveIntent);
    }

    private static boolean verified(Activity finished) {
        // Both are needed: result code 102 alone is not enough, and a missing codeVerified extra
        // counts as false through the default.
        return shadowOf(finished).getResultCode() == 102
                && shadowOf(finished).getResultIntent().getBooleanExtra("codeVerified", false);
    }

    /** J17: an empty phone is refused; a good one gets a code that verifies, and TestActivity says so. */
    @Test
    public void phoneGetsCodeThatVerifies() {
        test.findViewById(R.id.button).performClick();
        Intent started = nextStarted();
        assertEquals(SendActivity.class.getName(), started.getComponent().getClassName());
        SendActivity empty = open(started);
        empty.findViewById(R.id.confirmBTN).performClick();
        // An empty field is refused by setting an error on phoneET.
        assertEquals("Please enter your phone number", ((EditText) empty.findViewById(R.id.phoneET)).getError().toString());
        // A number corrected while the first send runs is the one that the next send uses.
        ((EditText) empty.findViewById(R.id.phoneET)).setText("1001234560");
        empty.findViewById(R.id.confirmBTN).performClick();
        ((EditText) empty.findViewById(R.id.phoneET)).setText("1001234561");
        empty.findViewById(R.id.confirmBTN).performClick();
        // Both sends started a screen, and these two intents are taken and dropped so that
        // receiveFor's nextStarted calls get their own.
        nextStarted();
        nextStarted();
        // Only the second number is checked, because the send must use whatever the field holds at
        // the click.
        assertNotNull(server().lastCodeFor("+201001234561"));

        ReceiveActivity receive = receiveFor("1001234567");
        String code = String.valueOf(server().lastCodeFor("+201001234567"));
        assertEquals("+201001234567", ((TextView) receive.findViewById(R.id.codeSentSms)).getText().toString());
        ((EditText) receive.findViewById(R.id.pinEntry)).setText(code);
        // No button is pressed: setting the pin text must be enough for ReceiveActivity to verify
        // the code and finish.
        await(receive::isFinishing);
        assertTrue(verified(receive));
        // The result goes up one level at a time, ReceiveActivity to SendActivity and then
        // SendActivity to TestActivity, and SendActivity must finish once it gets a 102 result.
        shadowOf(send).receiveResult(receiveIntent, 102, shadowOf(receive).getResultIntent());
        assertTrue(send.isFinishing());
        shadowOf(test).receiveResult(sendIntent, 102, shadowOf(send).getResultIntent());
        assertEquals("Code Verified Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** J18: a default number that fails the pattern is refused and the screen finishes unverified; a +44 one gets a code. */
    @Test
    public void invalidDefaultNumberFinishesUnverified() {
        // The API URL is read from the sms.api.url system property.
        VerificationConfig.Builder builder = new VerificationConfig.Builder(System.getProperty("sms.api.url"));
        // Here a number without the leading + is refused, while the +44 number below passes.
        builder.defaultNumber = "01001234567";
        builder.build().startVerification(test, false);
        SendActivity refused = open(nextStarted());
        assertEquals(refused.getString(R.string.invalid_num), ShadowToast.getTextOfLatestToast());
        // Refusal still ends the screen with code 102, so the caller always gets a result.
        assertTrue(refused.isFinishing());
        assertEquals(102, shadowOf(refused).getResultCode());
        // The default given is true, so this passes only if the extra is present and set to false.
        assertFalse(shadowOf(refused).getResultIntent().getBooleanExtra("codeVerified", true));

        builder.defaultNumber = "+447700900461";
        builder.build().startVerification(test, false);
        // With a valid default number, SendActivity starts ReceiveActivity with no click, so the
        // next started intent is already ReceiveActivity.
        open(nextStarted());
        ReceiveActivity receive = open(nextStarted());
        assertEquals("+447700900461", ((TextView) receive.findViewById(R.id.codeSentSms)).getText().toString());
    }

    /** J19: when the resend timer ends the resend view is enabled and sends a new code. */
    @Test
    public void resendAfterTimerSendsNewCode() throws ReflectiveOperationException {
        ReceiveActivity receive = receiveFor("1001230019");
        // The resend control is a ViewGroup with id btnSignIn whose first child holds a TextView
        // with the same id: clicks go to the group, and the enabled state is read from the inner
        // TextView.
        ViewGroup resend = receive.findViewById(R.id.btnSignIn);
        TextView resendButton = resend.getChildAt(0).findViewById(R.id.btnSignIn);
        assertFalse(resendButton.isEnabled());
        // Setting the private elapsedSeconds to 99 by reflection lets the timer reach its end
        // without a real wait, and renaming the field breaks this test.
        Field elapsed = ReceiveActivity.class.getDeclaredField("elapsedSeconds");
        elapsed.setAccessible(true);
        elapsed.setInt(receive, 99);
        await(resendButton::isEnabled);
        resend.performClick();
        // The button turning disabled again shows that the resend began and the timer restarted.
        await(() -> !resendButton.isEnabled());
        ((EditText) receive.findViewById(R.id.pinEntry)).setText(String.valueOf(server().lastCodeFor("+201001230019")));
        await(receive::isFinishing);
        assertTrue(verified(receive));
    }

    /** J20: with READ_SMS granted, a new incoming SMS fills the pin and verifies; an SMS already there is ignored. */
    @Test
    public void incomingSmsFillsPinAndVerifies() {
        Robolectric.setupContentProvider(SmsStore.class, "sms");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri sms = Uri.parse("content://sms");
        // The SMS already in the inbox has id 1 and date 1000, and its code 1111 must never be
        // used.
        resolver.insert(sms, row(1, 1000, "Your code is 1111"));
        ReceiveActivity receive = receiveFor("1001230020");
        String code = String.valueOf(server().lastCodeFor("+201001230020"));
        // Robolectric shows no permission dialog, so the permission is granted on the shadow
        // application and the result is delivered by hand with request code 212.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        receive.onRequestPermissionsResult(212, new String[] {Manifest.permission.READ_SMS},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // A change notice while only the old SMS is stored must neither toast nor finish the
        // screen. Idling the main looper runs whatever the notice set off before the checks.
        resolver.notifyChange(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(receive.isFinishing());

        // The newer row, id 2 and date 2000, carries the real code, and the pin field must then
        // hold exactly the digits taken from the body.
        resolver.insert(sms, row(2, 2000, "Your code is " + code));
        resolver.notifyChange(sms, null);
        await(receive::isFinishing);
        assertEquals(code, ((EditText) receive.findViewById(R.id.pinEntry)).getText().toString());
        assertTrue(verified(receive));
    }

    /**
     * The keys match SmsStore's columns, and every row gets address "SMS" and type 1.
     */
    private static ContentValues row(long id, long date, String body) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("address", "SMS");
        values.put("date", date);
        values.put("body", body);
        values.put("type", 1);
        return values;
    }

    /** The phone's SMS store. */
    public static class SmsStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database, so the rows last only as long as this
            // provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, date INTEGER, body TEXT, type INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so every query reads the one sms table with the caller's
            // selection and sort order.
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // This returns the given uri rather than a row uri and sends no change notice, which
            // is why the test calls notifyChange after each insert.
            db.insert("sms", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
