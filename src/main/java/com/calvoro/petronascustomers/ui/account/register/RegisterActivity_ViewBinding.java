/*
 * Binds RegisterActivity's customer-type radio group and no-delivery checkbox, and nulls them on
 * unbind. It follows the same steps as the other bindings: the base string first, then the views,
 * then a guarded unbind.
 */
package com.calvoro.petronascustomers.ui.account.register;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The base constructor sets the inherited connection-error text from the source view's
    // context.
    super(target, source.getContext());

    this.target = target;

    // Both views are required; if either id is missing from the layout, binding throws.
    target.radioGroup_customerType = Utils.findRequiredViewAsType(source, R.id.radioGroup_customerType, "field 'radioGroup_customerType'", RadioGroup.class);
    target.checkBox_noDelivery = Utils.findRequiredViewAsType(source, R.id.checkBox_noDelivery, "field 'checkBox_noDelivery'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup_customerType = null;
    target.checkBox_noDelivery = null;

    super.unbind();
  }
}
