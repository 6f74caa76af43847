/*
 * Lets a user replace a temporary password. Three text fields feed readInputs, and the submit
 * button is enabled only while all three are non-empty. A click checks the typed old password
 * against the code passed in the launching intent, and the new password against its confirmation,
 * before sending a change request. customerObserver tracks that request's Disposable in a
 * CompositeDisposable that onDestroy clears. It caches the returned Customer with Hawk and, on
 * completion, sends the token and calls startHomeActivity.
 */
package com.calvoro.petronascustomers.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.calvoro.petronascustomers.App;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.dtos.ChangePasswordRequest;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.text_layout_old_password)
    TextInputLayout textInputEditText_old_password;

    @BindView(R.id.text_layout_new_password)
    TextInputLayout textInputEditText_new_password;

    @BindView(R.id.text_layout_confirm_new_password)
    TextInputLayout textInputEditText_confirm_new_password;

    @BindView(R.id.button_submit)
    Button button_submit;

    @BindString(R.string.new_password_mismatch_confirm)
    String confirmPasswordMismatch;

    @BindString(R.string.old_password_mismatch_code)
    String oldPasswordMismatch;

    @BindString(R.string.connection_error)
    String connectionErrorText;

    @BindString(R.string.check_connection)
    String checkConnectionText;

    /**
     * oldCode comes from the "OldCode" extra. If that extra is missing, oldCode is null and equals
     * always returns false, so every submit shows the old-password toast. The other three are
     * refreshed by readInputs on each keystroke and click.
     */
    private String oldCode, oldPassword, newPassword, confirmPassword;
    /**
     * Defaults to 0 when the launching intent has no "UserId" extra; it is copied into the change
     * request.
     */
    private long userId;
    private CustomerRepository customerApi;
    /**
     * Handle of the latest change request; onSubscribe replaces it so only one request is tracked
     * at a time.
     */
    private Disposable requestSubscription;
    private CompositeDisposable disposables;
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        actionBar.setTitle(R.string.change_password);
        // Runs after setContentView so the views exist to be found; the listener setup below
        // dereferences the bound layouts.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        oldCode = intent.getStringExtra("OldCode");
        userId = intent.getLongExtra("UserId", 0);

        customerApi = new CustomerRepository();
        disposables = new CompositeDisposable();

        textInputEditText_old_password.getEditText().addTextChangedListener(this);
        textInputEditText_new_password.getEditText().addTextChangedListener(this);
        textInputEditText_confirm_new_password.getEditText().addTextChangedListener(this);
        // Starts disabled because all fields are empty; onTextChanged enables it once each field
        // has text.
        button_submit.setEnabled(false);

        button_submit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == button_submit) {
            readInputs();

            // The comparison is exact and case-sensitive, so "abc" against "ABC" shows the
            // mismatch toast; the old-password check runs before the confirmation check.
            if (!oldPassword.equals(oldCode)) {
                Toast.makeText(ChangePasswordActivity.this, oldPasswordMismatch, Toast.LENGTH_SHORT).show();
            } else if (!newPassword.equals(confirmPassword)) {
                Toast.makeText(ChangePasswordActivity.this, confirmPasswordMismatch, Toast.LENGTH_SHORT).show();
            } else {
                // Both checks passed; the request carries the typed old password, the new one and
                // the user id.
                ChangePasswordRequest request = new ChangePasswordRequest();
                request.setNewPassword(newPassword);
                request.setOldPassword(oldPassword);
                request.setUserId(userId);
                showProgressDialog();
                // The observer's onSubscribe registers the Disposable, so destroying the activity
                // cancels a pending request.
                customerApi.changePassword(request).subscribe(customerObserver);
            }
        }
    }

    Observer<Customer> customerObserver = new Observer<Customer>() {
        @Override
        public void onNext(Customer response) {
            Hawk.put("Customer", response);
        }

        @Override
        public void onSubscribe(Disposable subscriptionHandle) {
            // A second submit while the first request is running disposes and drops the earlier
            // handle, so only the newest request can deliver results.
            if (requestSubscription != null && !requestSubscription.isDisposed()) {
                requestSubscription.dispose();
                disposables.remove(requestSubscription);
            }

            requestSubscription = subscriptionHandle;
            disposables.add(requestSubscription);
        }

        @Override
        public void onError(Throwable throwable) {
            // A null message is replaced by the connection-error string before the toast is shown.
            String errorMessage = throwable.getMessage();

            if (errorMessage == null)
                errorMessage = connectionErrorText;

            ChangePasswordActivity.this.errorMessage = errorMessage;

            Toast.makeText(ChangePasswordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            hideProgressDialog();
        }

        @Override
        public void onComplete() {
            // Runs after onNext has stored the Customer, because an Observer receives onComplete
            // only after all onNext calls.
            App.sendTokenToServer();
            hideProgressDialog();
            startHomeActivity();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        readInputs();

        // Example: old "a", new "b", confirm "" keeps the button disabled; whitespace alone counts
        // as text.
        boolean enable = !oldPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty();
        button_submit.setEnabled(enable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shared by onClick and onTextChanged, so both always work from the fields' current text.
     */
    private void readInputs() {
        oldPassword = textInputEditText_old_password.getEditText().getText().toString();
        newPassword = textInputEditText_new_password.getEditText().getText().toString();
        confirmPassword = textInputEditText_confirm_new_password.getEditText().getText().toString();
    }
}
