/*
 * Runs the code-entry step of SMS verification: it shows the number the code went to, takes the
 * code typed into the PIN field or read from an incoming SMS, and compares it with the code the
 * server returned. The server code and phone number arrive as intent extras from SendActivity. A
 * timer keeps the resend button disabled for 100 ticks, and resending replaces the expected code.
 * Every way out goes through finishWithResult, which returns result code 102 with a "codeVerified"
 * flag. Permission callbacks, timer ticks and network callbacks all share the fields below, so
 * they must stay on the UI thread.
 */
package com.melbelor.smsverificationsdk.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.smsverificationsdk.R;
import com.melbelor.smsverificationsdk.VerificationConfig;
import com.melbelor.smsverificationsdk.network.ApiClient;
import com.melbelor.smsverificationsdk.network.CodeData;
import com.melbelor.smsverificationsdk.network.Response;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.elrefen.smsradar.Sms;
import com.elrefen.smsradar.SmsListener;
import com.elrefen.smsradar.SmsRadar;

import retrofit2.Call;
import retrofit2.Callback;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own Saripaar listener: validator.validate() checks the annotated fields and then
 * calls onValidationSucceeded or onValidationFailed.
 */
public class ReceiveActivity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * headerText and enterCodeLabel may be absent from a custom layout, so they are only styled
     * when both are found.
     */
    @Nullable
    TextView headerText;
    @Nullable
    TextView enterCodeLabel;
    /**
     * Checked only by validator.validate(); the direct onPinEntered path does not run this rule.
     */
    @NotEmpty(message = "Please enter the code received")
    PinEntryEditText pinEntryView;
    ResendView resendView;
    TextView codeSentText;
    /**
     * resendTimer and elapsedSeconds are shared by startResendTimer, its UI-thread tick and
     * stopResendTimer; the counter is only changed on the UI thread.
     */
    private Timer resendTimer;
    private int elapsedSeconds;
    Validator validator;
    /**
     * Expected code from the server; a successful resend overwrites it, so an older code stops
     * matching.
     */
    int sentCode;
    private VerificationConfig verification;
    private String title;
    MaterialDialog progressDialog;
    /**
     * Stays false unless verifyCode finds a match; it is the value returned to the caller on any
     * exit.
     */
    private boolean codeVerified;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "AGMVerification" must match the one SendActivity uses when it starts this
        // activity.
        verification = getIntent().getExtras().getParcelable("AGMVerification");
        if (verification != null) {
            title = verification.tag;

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                if (title != null) {
                    actionBar.setTitle(title);
                } else {
                    actionBar.setTitle(getString(R.string.app_name));
                }
            }
        }
        // A nonzero receiveLayoutId replaces the default layout, but that layout must still
        // provide the view ids looked up below.
        if (verification.receiveLayoutId != 0) {
            setContentView(verification.receiveLayoutId);
        } else setContentView(R.layout.activity_receive);

        headerText = findViewById(R.id.headerTV);
        enterCodeLabel = findViewById(R.id.enterCodeText);
        pinEntryView = findViewById(R.id.pinEntry);
        resendView = findViewById(R.id.btnSignIn);
        codeSentText = findViewById(R.id.codeSentSms);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // SendActivity stores the response body's data under "code"; only its numeric code is
        // kept.
        CodeData codeData = getIntent().getParcelableExtra("code");
        sentCode = codeData.code;

        codeSentText.setText(getIntent().getStringExtra("phoneNumber"));

        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "Poppins-Medium.ttf");
        Typeface semiBoldFont = Typeface.createFromAsset(getAssets(), "Poppins-SemiBold.ttf");
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Poppins-Regular.ttf");

        if (headerText != null && enterCodeLabel != null) {
            headerText.setTypeface(mediumFont);
            enterCodeLabel.setTypeface(regularFont);
        }

        pinEntryView.setTypeface(semiBoldFont);
        // The resend button starts disabled and is enabled again only when the timer stops.
        startResendTimer();

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();

                String number = getIntent().getStringExtra("phoneNumber");
                // Resends to the number from the intent, not to anything typed here.
                ApiClient.getInstance(verification.baseUrl)
                        .createService()
                        .send(number)
                        .enqueue(new Callback<Response<CodeData>>() {
                            @Override
                            public void onResponse(Call<Response<CodeData>> call, retrofit2.Response<Response<CodeData>> response) {
                                progressDialog.dismiss();
                                // Both the HTTP status and the status field in the body must be
                                // 200 before the new code is accepted; any other case only shows a
                                // toast and keeps the old code.
                                if (response.code() == HttpURLConnection.HTTP_OK) {
                                    if (response.body().status == HttpURLConnection.HTTP_OK) {
                                        // Restarting the timer disables resend again for another
                                        // full countdown.
                                        startResendTimer();
                                        sentCode = response.body().data.code;
                                        Log.d("login", "ReceiveActivity: onResponse: code: " + String.valueOf(sentCode));
                                        codeSentText.setText(number);
                                    } else {
                                        Toast.makeText(ReceiveActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(ReceiveActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<Response<CodeData>> call, Throwable t) {
                                progressDialog.dismiss();
                                Toast.makeText(ReceiveActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                            }
                        });


            }
        });

        if (pinEntryView != null) {
            pinEntryView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Either an Enter key event or the IME Done action triggers validation;
                    // returning false lets the default editor handling continue.
                    if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        validator.validate();
                    }
                    return false;
                }
            });
            // A complete PIN goes straight to verifyCode without passing through the validator.
            pinEntryView.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    verifyCode();
                }
            });
        }
        // Request code 212 is matched in onRequestPermissionsResult; SMS listening only starts
        // after the user grants READ_SMS.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 212);
    }

    /**
     * Each call creates a new Timer whose first tick comes after one second and then every second.
     * Example: after 100 ticks, roughly 100 seconds, stopResendTimer cancels it and enables
     * resend.
     */
    final void startResendTimer() {
        resendTimer = new Timer();
        resendView.disable();
        elapsedSeconds = 0;
        resendView.setTimerProgress(elapsedSeconds);
        resendTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the counter and view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        elapsedSeconds++;
                        resendView.setTimerProgress(elapsedSeconds);
                        if (elapsedSeconds >= 100) {
                            stopResendTimer();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from posting to a destroyed activity.
        resendTimer.cancel();
        SmsRadar.stopSmsRadarService(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SMS service is stopped on every pause; it is started only from the permission
        // callback, so it is not restarted on resume.
        SmsRadar.stopSmsRadarService(this);
    }

    @Override
    public void onValidationSucceeded() {
        verifyCode();
    }

    /**
     * The dialog cannot be cancelled, and it is kept in a field so network callbacks and
     * verifyCode can dismiss it.
     */
    private void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Cancels the current timer, resets the counter and enables the resend button.
     */
    private void stopResendTimer() {
        resendTimer.cancel();
        elapsedSeconds = 0;
        resendView.enable();
        resendView.setTimerProgress(elapsedSeconds);
    }

    /**
     * Parses the PIN and compares it with sentCode. Example: sentCode 4821 and PIN "4821" set
     * codeVerified to true and finish. A mismatch clears the PIN, enables resend at once and shows
     * a toast.
     */
    private void verifyCode() {
        Log.d("login", "ReceiveActivity: verify: pinEntry: " + pinEntryView.getText().toString());
        showProgressDialog();
        if (pinEntryView != null) {
            if (!pinEntryView.getText().toString().isEmpty() && sentCode == Integer.parseInt(pinEntryView.getText().toString())) {
                Log.d("login", "ReceiveActivity: verify: code == Integer.parseInt(pinEntry.getText().toString()): " + (sentCode == Integer.parseInt(pinEntryView.getText().toString())));

                progressDialog.dismiss();
                codeVerified = true;
                finishWithResult();
            } else {
                Log.d("login", "ReceiveActivity: verify: code != Integer.parseInt(pinEntry.getText().toString()): ");
                pinEntryView.setText(null);
                progressDialog.dismiss();
                stopResendTimer();
                codeVerified = false;
                Toast.makeText(ReceiveActivity.this, R.string.code_not_match, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 212:
                // Only the first result is checked because only READ_SMS was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Incoming SMS autofill is started only when allowUserEditNumber is true.
                    if (verification.allowUserEditNumber) {
                        SmsRadar.initializeSmsRadarService(this, new SmsListener() {
                            @Override
                            public void onSmsSent(Sms sms) {

                            }

                            @Override
                            public void onSmsReceived(Sms sms) {
                                Log.d("Address", sms.getAddress());
                                Log.d("Msg", sms.getMsg());
                                Log.d("Date", sms.getDate());
                                Log.d("Type", sms.getType().name());

                                // Keeps only the digits of the message, so "Code: 4821." becomes
                                // "4821". Validation then leads to verifyCode through
                                // onValidationSucceeded.
                                String code = sms.getMsg().replaceAll("[^0-9]", "");
                                pinEntryView.setText(code);
                                validator.validate();
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out still returns a result, with codeVerified false unless a match already
        // happened.
        finishWithResult();
    }

    /**
     * Result code 102 and the "codeVerified" extra are what SendActivity.onActivityResult looks
     * for before it forwards the result.
     */
    private void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("codeVerified", codeVerified);
        setResult(102, resultIntent);
        this.finish();
    }
}
