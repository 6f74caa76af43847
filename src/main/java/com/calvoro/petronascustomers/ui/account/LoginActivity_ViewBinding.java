/*
 * Binds LoginActivity's password field and two buttons by id, failing fast if any is missing or
 * has another type, and loads its two message strings from resources. unbind releases the view
 * references once; calling it again throws.
 */
package com.calvoro.petronascustomers.ui.account;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Doubles as the bound/unbound flag that unbind checks.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.editText_password = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editText_password'", EditText.class);
        target.button_continue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'button_continue'", Button.class);
        target.button_forgotPassword = Utils.findRequiredViewAsType(source, R.id.button_forgotPassword, "field 'button_forgotPassword'", Button.class);

        // Strings are read at bind time from the view's context.
        Resources res = source.getContext().getResources();
        target.checkConnectionText = res.getString(R.string.check_connection);
        target.connectionErrorText = res.getString(R.string.connection_error);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editText_password = null;
        target.button_continue = null;
        target.button_forgotPassword = null;
        // The base unbind runs last, after this class's views are released.
        super.unbind();
    }
}
