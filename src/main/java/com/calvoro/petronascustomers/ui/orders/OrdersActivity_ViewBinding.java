/*
 * Assigns the orders screen's TabLayout and ViewPager, found by id in the root view, to the
 * activity after the base binding is set up; unbind nulls both once and then defers to the base
 * unbind.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

public class OrdersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrdersActivity target;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.tabLayout_orders = Utils.findRequiredViewAsType(source, R.id.tabLayout_orders, "field 'tabLayout_orders'", TabLayout.class);
    target.viewPager_orders = Utils.findRequiredViewAsType(source, R.id.viewPager_orders, "field 'viewPager_orders'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrdersActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_orders = null;
    target.viewPager_orders = null;

    super.unbind();
  }
}
