/*
 * Base for the app's screens. It wraps every context for Calligraphy fonts, switches the locale to
 * "ar" on create, and turns the action bar's home button into Back. It also provides shared
 * helpers: task-clearing navigation to the home and mobile screens, a blocking progress dialog,
 * and toasts that dismiss that dialog. The connection-error text is injected by
 * BaseActivity_ViewBinding when a subclass calls ButterKnife.bind.
 */
package com.calvoro.petronascustomers.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import b.a.a.a.c_2;

import butterknife.BindString;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.account.MobileActivity;
import com.calvoro.petronascustomers.ui.home.HomeActivity;
import com.calvoro.petronascustomers.util.LocaleFormatter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    @BindString(R.string.connection_error)
    String connectionErrorText;
    /**
     * Null when the theme has no action bar; subclasses use it directly after super.onCreate.
     */
    protected ActionBar actionBar;

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2.a(this, new Crashlytics());
        LocaleFormatter.setLocale(this, "ar");
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // android.R.id.home is the up arrow enabled in onCreate; handling it as Back returns true
        // so the event is consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public final void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, leaving home
        // as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public final void startMobileActivity() {
        Intent intent = new Intent(this, MobileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Indeterminate (progress true, 0) and not cancelable, so the user cannot close it and a
     * matching hideProgressDialog or showToast is needed. Each call replaces the stored reference,
     * so hideProgressDialog dismisses only the most recently shown dialog.
     */
    public final void showProgressDialog() {
        progressDialog = new MaterialDialog.Builder(this)
                .title(R.string.please_wait)
                .content(R.string.loading).progress(true, 0).cancelable(false).show();
    }

    public final void hideProgressDialog() {
        // The null check lets hide run before any dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showError(Throwable t) {
        showToast(t.getMessage());
    }

    public final void showToast(String message) {
        // A null message, for example from an exception without one passed through showError,
        // shows the bound connection-error text instead.
        Toast.makeText(this, message != null ? message : connectionErrorText, Toast.LENGTH_SHORT).show();
        // Showing a toast also ends any loading state, so error paths need only call showError.
        hideProgressDialog();
    }
}
