/*
 * Wires ChangePasswordActivity's fields to its layout. The constructor looks up the three password
 * layouts and the submit button by id, failing if any is missing or has another type, and loads
 * the four message strings from resources. unbind clears the view references and then the base
 * binding. It may run only once: a second call throws because target was already nulled.
 */
package com.calvoro.petronascustomers.ui.account;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null as the already-cleared marker.
     */
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        // The base binding is set up before this class's fields are assigned.
        super(target, source.getContext());

        this.target = target;

        target.textInputEditText_old_password = Utils.findRequiredViewAsType(source, R.id.text_layout_old_password, "field 'textInputEditText_old_password'", TextInputLayout.class);
        target.textInputEditText_new_password = Utils.findRequiredViewAsType(source, R.id.text_layout_new_password, "field 'textInputEditText_new_password'", TextInputLayout.class);
        target.textInputEditText_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.text_layout_confirm_new_password, "field 'textInputEditText_confirm_new_password'", TextInputLayout.class);
        target.button_submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'button_submit'", Button.class);

        // Strings are read once at bind time from the view's context.
        Resources res = source.getContext().getResources();
        target.confirmPasswordMismatch = res.getString(R.string.new_password_mismatch_confirm);
        target.oldPasswordMismatch = res.getString(R.string.old_password_mismatch_code);
        target.checkConnectionText = res.getString(R.string.check_connection);
        target.connectionErrorText = res.getString(R.string.connection_error);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared so a repeated unbind is caught by the check above;
        // the string fields keep their values.
        this.target = null;
        target.textInputEditText_old_password = null;
        target.textInputEditText_new_password = null;
        target.textInputEditText_confirm_new_password = null;
        target.button_submit = null;
        super.unbind();
    }
}
