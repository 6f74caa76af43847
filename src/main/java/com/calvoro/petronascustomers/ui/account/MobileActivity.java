/*
 * Entry screen of the account flow. The user types a mobile number, and continue launches the SMS
 * verification screen for it; the result returns through onActivityResult. On a verified result
 * the number is looked up on the server. A found customer leads to LoginActivity with the number
 * and user id, while a 400 error leads to RegisterActivity. readMobile normalizes the typed text
 * to start with zero and feeds the button state, the verification and both navigations.
 */
package com.calvoro.petronascustomers.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelor.smsverificationsdk.VerificationConfig;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.ApiException;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.ui.account.register.RegisterActivity;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

import java.net.HttpURLConnection;

public class MobileActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Declares 10 to 11 characters for a validator; onTextChanged separately requires exactly 11
     * characters after normalization.
     */
    @Length(min = 10, max = 11)
    @BindView(R.id.editText_mobile)
    EditText editText_mobile;

    @BindView(R.id.button_continue)
    Button button_continue;

    private CustomerRepository customerApi;
    private Disposable subscription;
    private CompositeDisposable disposables;
    /**
     * Set by onNext and read in onComplete for the user id.
     */
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        ButterKnife.bind(this);

        customerApi = new CustomerRepository();
        disposables = new CompositeDisposable();

        editText_mobile.setOnFocusChangeListener(this);
        editText_mobile.addTextChangedListener(this);
        // The field is empty, so continue stays disabled until readMobile yields 11 characters.
        button_continue.setEnabled(false);
        button_continue.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result delivered by the SMS verification screen
        hideProgressDialog();
        // Only result code 102 with a true "codeVerified" extra proceeds; any other result leaves
        // the user on this screen.
        if (resultCode == 102) {
            if (data.hasExtra("codeVerified")) {
                boolean verified = data.getBooleanExtra("codeVerified", false);
                if (verified) {
                    showProgressDialog();
                    // The lookup uses the zero-prefixed local form, not the prefixed form sent for
                    // verification.
                    customerApi.checkCustomer(readMobile()).subscribe(customerObserver);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == button_continue) {
            showProgressDialog();
            // number with the country code prefix
            String mobile = "+2" + readMobile();

            // The verification API base comes from the "sms.api.url" system property, with a
            // built-in default when it is unset.
            String apiBaseUrl = System.getProperty("sms.api.url", "https://203.0.113.10:5001/api/");
            VerificationConfig.Builder builder = new VerificationConfig.Builder(apiBaseUrl);
            // The verification screen cannot change the number, so the verified number matches
            // what readMobile later returns.
            builder.allowUserEditNumber = false;
            builder.defaultNumber = mobile;
            builder.tag = "";
            builder.resendDelay = 0;
            builder.layoutId = R.layout.activity_verification;
            builder.appName = getString(R.string.app_name);

            // The outcome comes back through onActivityResult, which hides the progress dialog
            // shown above.
            builder.build().startVerification(this, false);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == editText_mobile) {
            // The hint is set on any focus change, gained or lost.
            editText_mobile.setHint("0100 123 4567");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String mobile = readMobile();
        // Example: typing "1001234567" (10 digits) becomes "01001234567" through readMobile; that
        // is 11 characters, so the button enables.
        button_continue.setEnabled(mobile.length() == 11);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    Observer<Customer> customerObserver = new Observer<Customer>() {
        @Override
        public void onNext(Customer response) {
            customer = response;
        }

        @Override
        public void onSubscribe(Disposable subscriptionHandle) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
                disposables.remove(subscription);
            }

            subscription = subscriptionHandle;
            disposables.add(subscription);
        }

        @Override
        public void onError(Throwable throwable) {
            // Every error delivered here is cast to ApiException so its HTTP code can be read.
            ApiException exception = (ApiException) throwable;

            // A 400 status opens registration with the number; any other status shows the error
            // message instead.
            if (exception.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                Intent intent = new Intent(MobileActivity.this, RegisterActivity.class);
                intent.putExtra("Mobile", readMobile());
                startActivity(intent);
            } else {
                String errorMessage = throwable.getMessage();
                showToast(errorMessage);
            }

            hideProgressDialog();
        }

        @Override
        public void onComplete() {
            // Runs after onNext, so customer holds the looked-up record whose user id
            // LoginActivity needs.
            Intent intent = new Intent(MobileActivity.this, LoginActivity.class);
            intent.putExtra("Mobile", readMobile());
            intent.putExtra("UserId", customer.getUserId());
            startActivity(intent);
            hideProgressDialog();
        }
    };

    private String readMobile() {
        // Example: " 1001234567 " trims to "1001234567" and gains a zero, giving "01001234567";
        // text already starting with 0 is unchanged, and an empty field gives "0".
        String mobile = editText_mobile.getText().toString().trim();

        if (!mobile.startsWith("0")) {
            mobile = "0" + mobile;
        }

        return mobile;
    }
}
