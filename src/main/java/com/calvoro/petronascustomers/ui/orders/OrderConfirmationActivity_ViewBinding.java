/*
 * Assigns the confirmation screen's two buttons, found by id in the root view, to the activity
 * after the base binding is set up with the same activity and context; unbind clears them once,
 * throwing on a second call, and then runs the base unbind.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class OrderConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderConfirmationActivity target;

  @UiThread
  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws if either id is absent or its view is not a Button.
    target.button_home = Utils.findRequiredViewAsType(source, R.id.button_home, "field 'button_home'", Button.class);
    target.button_myOrders = Utils.findRequiredViewAsType(source, R.id.button_myOrders, "field 'button_myOrders'", Button.class);
  }

  @Override
  public void unbind() {
    OrderConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_home = null;
    target.button_myOrders = null;

    super.unbind();
  }
}
