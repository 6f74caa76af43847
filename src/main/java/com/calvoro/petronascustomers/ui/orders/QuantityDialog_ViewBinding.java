/*
 * Wires the six views of the quantity dialog into QuantityDialog's fields and clears them again.
 * Each lookup is required, so the dialog layout must contain every id with the matching widget
 * type, or construction throws. unbind drops the dialog reference, nulls the fields and refuses a
 * second call.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;

public class QuantityDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are bound; null after unbind, which marks the binding as cleared.
   */
  private QuantityDialog target;

  @UiThread
  public QuantityDialog_ViewBinding(QuantityDialog target, View source) {
    this.target = target;

    target.textView_productName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textView_productName'", TextView.class);
    target.editText_quantity = Utils.findRequiredViewAsType(source, R.id.editText_quantity, "field 'editText_quantity'", EditText.class);
    target.button_plus = Utils.findRequiredViewAsType(source, R.id.button_plus, "field 'button_plus'", Button.class);
    target.button_minus = Utils.findRequiredViewAsType(source, R.id.button_minus, "field 'button_minus'", Button.class);
    target.button_cancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'button_cancel'", Button.class);
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuantityDialog target = this.target;
    // Repeated unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_productName = null;
    target.editText_quantity = null;
    target.button_plus = null;
    target.button_minus = null;
    target.button_cancel = null;
    target.button_save = null;
  }
}
