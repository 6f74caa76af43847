/*
 * Wires an OrderActivity to its layout. The constructor looks up twelve views by id in the given
 * root view and writes each one, cast to its expected type, into the activity's fields, then reads
 * three strings from the resources into the activity. unbind undoes only the view part, and only
 * once: it nulls the view fields so the activity no longer holds the view tree, then lets the base
 * binding clear its own part. The activity's view fields are only usable between these two calls.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // The base binding gets the same target and the root view's context, so its part is bound
    // before any of the fields below are filled.
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that message.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", ViewGroup.class);
    target.textView_status = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textView_status'", TextView.class);
    target.textView_date = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textView_date'", TextView.class);
    target.recyclerView_products = Utils.findRequiredViewAsType(source, R.id.recyclerView_products, "field 'recyclerView_products'", RecyclerView.class);
    target.textView_total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_total'", TextView.class);
    target.button_confirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'button_confirm'", Button.class);
    target.button_cancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'button_cancel'", Button.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", ViewGroup.class);
    target.textView_errorMessage = Utils.findRequiredViewAsType(source, R.id.textView_errorMessage, "field 'textView_errorMessage'", TextView.class);
    target.button_retry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'button_retry'", Button.class);
    target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", ViewGroup.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are read once, from the resources current at bind time, and unbind leaves them
    // set.
    target.checkConnectionText = res.getString(R.string.check_connection);
    target.connectionErrorText = res.getString(R.string.connection_error);
    target.selectOneProductText = res.getString(R.string.select_one_product);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.layout_header = null;
    target.textView_status = null;
    target.textView_date = null;
    target.recyclerView_products = null;
    target.textView_total = null;
    target.button_confirm = null;
    target.button_cancel = null;
    target.layout_error = null;
    target.textView_errorMessage = null;
    target.button_retry = null;
    target.layout_progress = null;

    super.unbind();
  }
}
