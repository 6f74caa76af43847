/*
 * Asks a known customer for a password, or lets them request a reset. The mobile number and user
 * id come from the launching intent, and the continue button stays enabled only while the password
 * field has text. Continue sends a login request whose observer caches the Customer with Hawk,
 * sends the token and calls startHomeActivity. Forgot-password sends a reset request whose
 * observer keeps the returned password and forwards it, with the user id, to
 * ChangePasswordActivity. Both observers keep their own Disposable in one CompositeDisposable that
 * onDestroy disposes.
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.calvoro.petronascustomers.App;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.dtos.LoginRequest;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordRequest;
import com.calvoro.petronascustomers.model.dtos.ResetPasswordResponse;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.editText_password)
    EditText editText_password;

    @BindView(R.id.button_continue)
    Button button_continue;

    @BindView(R.id.button_forgotPassword)
    Button button_forgotPassword;

    @BindString(R.string.connection_error)
    String connectionErrorText;

    @BindString(R.string.check_connection)
    String checkConnectionText;

    /**
     * password is written only by resetObserver.onNext and read in its onComplete; the login path
     * reads the field text directly.
     */
    private String mobile, password;
    /**
     * 0 when the "UserId" extra is missing; it is sent with reset requests and forwarded to
     * ChangePasswordActivity.
     */
    private long userId;
    private CustomerRepository customerApi;
    /**
     * Separate handles, so a login and a reset can be in flight together without one cancelling
     * the other.
     */
    private Disposable loginSubscription, resetSubscription;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        actionBar.setTitle(R.string.login);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mobile = intent.getStringExtra("Mobile");
        userId = intent.getLongExtra("UserId", 0);

        customerApi = new CustomerRepository();
        disposables = new CompositeDisposable();

        editText_password.addTextChangedListener(this);
        button_continue.setOnClickListener(this);
        button_forgotPassword.setOnClickListener(this);

        // Sets the initial button state from the field's current text: disabled if it is empty.
        updateContinueButton();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void updateContinueButton() {
        String password = readPassword();
        button_continue.setEnabled(!password.isEmpty());
    }

    private String readPassword() {
        return editText_password.getText().toString();
    }

    @Override
    public void onClick(View view) {
        if (view == button_continue) {
            String password = readPassword();
            // mobile is null if the launching intent had no "Mobile" extra.
            LoginRequest loginRequest = new LoginRequest(mobile, password);
            showProgressDialog();
            customerApi.login(loginRequest).subscribe(loginObserver);
        } else if (view == button_forgotPassword) {
            ResetPasswordRequest request = new ResetPasswordRequest();
            request.setUserId(userId);
            showProgressDialog();
            customerApi.resetPassword(request).subscribe(resetObserver);
        }
    }

    Observer<Customer> loginObserver = new Observer<Customer>() {
        @Override
        public void onNext(Customer response) {
            Hawk.put("Customer", response);
        }

        @Override
        public void onSubscribe(Disposable subscriptionHandle) {
            // Repeated taps dispose the earlier login request, so only the latest one delivers.
            if (loginSubscription != null && !loginSubscription.isDisposed()) {
                loginSubscription.dispose();
                disposables.remove(loginSubscription);
            }

            loginSubscription = subscriptionHandle;
            disposables.add(loginSubscription);
        }

        @Override
        public void onError(Throwable throwable) {
            String errorMessage = throwable.getMessage();

            showToast(errorMessage);
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
            // Runs after onNext has stored the Customer, since onComplete follows all onNext
            // calls.
            App.sendTokenToServer();
            startHomeActivity();
        }
    };

    Observer<ResetPasswordResponse> resetObserver = new Observer<ResetPasswordResponse>() {
        @Override
        public void onNext(ResetPasswordResponse response) {
            // Kept in a field so onComplete, which runs after this, can forward it as "OldCode".
            password = response.getPassword();
        }

        @Override
        public void onSubscribe(Disposable subscriptionHandle) {
            if (resetSubscription != null && !resetSubscription.isDisposed()) {
                resetSubscription.dispose();
                disposables.remove(resetSubscription);
            }

            resetSubscription = subscriptionHandle;
            disposables.add(resetSubscription);
        }

        @Override
        public void onError(Throwable throwable) {
            String errorMessage = throwable.getMessage();

            showToast(errorMessage);
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
            Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
            // ChangePasswordActivity compares the user's typed old password against this value.
            intent.putExtra("OldCode", password);
            intent.putExtra("UserId", userId);
            startActivity(intent);
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke re-evaluates the button; for example, deleting the last character
        // disables it.
        updateContinueButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
