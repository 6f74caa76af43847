/*
 * Binds OrdersFragment to a given root view. Five views are looked up by id and cast, and three
 * strings are read from the resources of the view's context; all of them are written into the
 * fragment's fields. Unlike the activity bindings, it has no base class and implements Unbinder
 * itself. The fragment keeps this instance from ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  @UiThread
  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, while the fragment builds its view.
    target.recyclerView_orders = Utils.findRequiredViewAsType(source, R.id.recyclerView_orders, "field 'recyclerView_orders'", RecyclerView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", ViewGroup.class);
    target.textView_errorMessage = Utils.findRequiredViewAsType(source, R.id.textView_errorMessage, "field 'textView_errorMessage'", TextView.class);
    target.button_retry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'button_retry'", Button.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", ViewGroup.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.checkConnectionText = res.getString(R.string.check_connection);
    target.connectionErrorText = res.getString(R.string.connection_error);
    target.noOrdersText = res.getString(R.string.no_orders);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // unbind nulls the five view fields once and throws on a repeat call; the three strings stay
    // set for the retained fragment's later use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_orders = null;
    target.layout_error = null;
    target.textView_errorMessage = null;
    target.button_retry = null;
    target.layout_progress = null;
  }
}
