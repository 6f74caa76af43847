/*
 * Binds MobileActivity's mobile field and continue button by id, throwing if either is missing or
 * of the wrong type. unbind nulls them and then the base bindings, and throws if called a second
 * time.
 */
package com.calvoro.petronascustomers.ui.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class MobileActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind, which treats null as already unbound.
     */
    private MobileActivity target;

    @UiThread
    public MobileActivity_ViewBinding(MobileActivity target, View source) {
        // The base bindings are set up before this class's views.
        super(target, source.getContext());

        this.target = target;

        target.editText_mobile = Utils.findRequiredViewAsType(source, R.id.editText_mobile, "field 'editText_mobile'", EditText.class);
        target.button_continue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'button_continue'", Button.class);
    }

    @Override
    public void unbind() {
        MobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editText_mobile = null;
        target.button_continue = null;
        super.unbind();
    }
}
