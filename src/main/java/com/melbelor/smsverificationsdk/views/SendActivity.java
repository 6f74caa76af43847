/*
 * Starts SMS verification: it gets a phone number, asks the server to send a code, and on success
 * opens ReceiveActivity with the code and the number. A non-empty default number in the config
 * skips the form and sends at once; otherwise the form's input is validated and then sent.
 * ReceiveActivity's result is passed back to this activity's caller. Every failure path returns
 * result code 102 with codeVerified false.
 */
package com.melbelor.smsverificationsdk.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melbelor.smsverificationsdk.R;
import com.melbelor.smsverificationsdk.VerificationConfig;
import com.melbelor.smsverificationsdk.exceptions.VerificationException;
import com.melbelor.smsverificationsdk.network.ApiClient;
import com.melbelor.smsverificationsdk.network.CodeData;
import com.melbelor.smsverificationsdk.network.Response;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hbb20.CountryCodePicker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;
import retrofit2.Callback;

import java.net.HttpURLConnection;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class SendActivity extends AppCompatActivity implements Validator.ValidationListener {
    CountryCodePicker countryCodePicker;

    FancyButton sendButton;
    @NotEmpty(message = "Please enter your phone number")
    EditText phoneEditText;
    private VerificationConfig verification;
    private MaterialDialog progressDialog;
    private Validator validator;
    private String title;
    /**
     * Set from the default number or rebuilt from the form before each send; it is the number sent
     * and shown on the next screen.
     */
    private String phoneNumber = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing config leads to an error toast and finish at the end of onCreate.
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

        if (verification != null) {
            // With a default number no layout is set and no validator is created, so the form
            // views stay null.
            if (verification.defaultNumber != null && !verification.defaultNumber.isEmpty()) {
                phoneNumber = verification.defaultNumber;
                // The number must start with "+", then one of the listed calling-code prefixes,
                // then 1 to 14 more digits, with nothing after.
                if (phoneNumber.matches("\\+(9[976]\\d|8[987530]\\d|6[987]\\d|5[90]\\d|42\\d|3[875]\\d|" +
                        "2[98654321]\\d|9[8543210]|8[6421]|6[6543210]|5[87654321]|" +
                        "4[987654310]|3[9643210]|2[70]|7|1)\\d{1,14}$")) {
                    sendCode();
                } else {
                    // The exception is caught here and only its stack trace is printed; the result
                    // is already set and finish already requested.
                    try {
                        Toast.makeText(this,getString(R.string.invalid_num),Toast.LENGTH_LONG).show();
                        finishWithoutVerification();
                        throw new VerificationException("Invalid phone number");
                    } catch (VerificationException e) {
                        e.printStackTrace();
                    }
                }

            } else {

                // A nonzero sendLayoutId replaces the default layout, which must still provide the
                // picker, phone field and button ids.
                if (verification.sendLayoutId != 0) {
                    setContentView(verification.sendLayoutId);
                } else setContentView(R.layout.activity_send);

                countryCodePicker = findViewById(R.id.countyCode);
                phoneEditText = findViewById(R.id.phoneET);
                sendButton = findViewById(R.id.confirmBTN);

                // The validator exists only on the form path, and sendCode uses that to decide
                // whether to rebuild the number from the form.
                validator = new Validator(this);
                validator.setValidationListener(this);

                // A click validates the phone field; success reaches sendCode through
                // onValidationSucceeded.
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validator.validate();
                    }
                });

            }
        } else {
            Toast.makeText(this, R.string.error_setup_sdk, Toast.LENGTH_LONG).show();
            finish();
        }

    }

    private void sendCode() {

        // Unlike ReceiveActivity's dialog, this one can be cancelled; cancelling does not stop the
        // request.
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(true)
                .show();
        // A number entered here is read again on every send; a default number stays as it is.
        if (validator != null) {
            // Removes leading zeros unless the input is all zeros. Example: code "+44" and input
            // "0712" give "+44712", while "000" keeps one "0".
            phoneNumber = countryCodePicker.getSelectedCountryCodeWithPlus() + phoneEditText.getText().toString().replaceFirst("^0+(?!$)", "");
        }

        ApiClient
                .getInstance(verification.baseUrl)
                .createService()
                .send(phoneNumber)
                .enqueue(new Callback<Response<CodeData>>() {
                    @Override
                    public void onResponse(Call<Response<CodeData>> call, retrofit2.Response<Response<CodeData>> response) {
                        // Both the HTTP status and the body's status field must be 200; the extras
                        // use the keys ReceiveActivity reads.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            if (response.body().status == HttpURLConnection.HTTP_OK) {
                                progressDialog.dismiss();
                                Intent intent = new Intent(SendActivity.this, ReceiveActivity.class);
                                intent.putExtra("AGMVerification", verification);
                                intent.putExtra("code", response.body().data);
                                intent.putExtra("phoneNumber", phoneNumber);
                                // Request code 101 is matched in onActivityResult.
                                startActivityForResult(intent, 101);

                            } else {
                                // A rejected send ends the whole flow with codeVerified false
                                // instead of letting the user retry.
                                progressDialog.dismiss();
                                finishWithoutVerification();
                                Toast.makeText(SendActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressDialog.dismiss();
                            finishWithoutVerification();
                            Toast.makeText(SendActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response<CodeData>> call, Throwable t) {
                        progressDialog.dismiss();
                        finishWithoutVerification();
                        t.printStackTrace();
                        Toast.makeText(SendActivity.this, R.string.error_send_message, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onValidationSucceeded() {

        sendCode();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 102 from request 101 is forwarded; any other result leaves this activity
        // open.
        if (requestCode == 101) {
            if (resultCode == 102) {
                // pass it to the original activity
                Intent resultIntent = new Intent();
                // Copies ReceiveActivity's flag, with false if the extra is missing.
                resultIntent.putExtra("codeVerified", data.getBooleanExtra("codeVerified", false));
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(102, resultIntent);
                this.finish();
            }
        }
    }

    /**
     * Returns result code 102 with codeVerified false, the same shape as a forwarded result, so
     * the caller handles every outcome in one place.
     */
    private void finishWithoutVerification() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("codeVerified", false);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(102, resultIntent);
        this.finish();
    }
}
