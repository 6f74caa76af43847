/*
 * Wires the six views of an order row into the fields of OrdersRecyclerAdapter.OrdersViewHolder
 * and clears them again. The constructor looks up each id inside the given source view with Butter
 * Knife's required lookup, which throws when a view is missing or has the wrong type. unbind drops
 * the holder reference and nulls every field, so it must run only once per binding.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;

public class OrdersRecyclerAdapter$OrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private OrdersRecyclerAdapter.OrdersViewHolder target;

  @UiThread
  public OrdersRecyclerAdapter$OrdersViewHolder_ViewBinding(OrdersRecyclerAdapter.OrdersViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required, so the cell layout must contain all six ids, cancel button
    // included, even for order types that hide it.
    target.textView_date = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textView_date'", TextView.class);
    target.textView_status = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textView_status'", TextView.class);
    target.textView_quantity = Utils.findRequiredViewAsType(source, R.id.textView_quantity, "field 'textView_quantity'", TextView.class);
    target.textView_total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_total'", TextView.class);
    target.button_details = Utils.findRequiredViewAsType(source, R.id.button_details, "field 'button_details'", Button.class);
    target.button_cancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'button_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersRecyclerAdapter.OrdersViewHolder target = this.target;
    // A second unbind fails loudly here instead of nulling fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_date = null;
    target.textView_status = null;
    target.textView_quantity = null;
    target.textView_total = null;
    target.button_details = null;
    target.button_cancel = null;
  }
}
