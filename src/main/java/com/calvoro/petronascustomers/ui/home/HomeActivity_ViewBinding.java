/*
 * Assigns the six home-menu layouts of a HomeActivity from the given source view and nulls them on
 * unbind. Each lookup requires the view to exist with the requested type, so a layout lacking one
 * of these ids fails while binding rather than at the first click. The base binding is built first
 * and released last, around this class's own fields.
 */
package com.calvoro.petronascustomers.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity_ViewBinding;

/**
 * UI binding.
 */
public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {

  private HomeActivity activity;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity activity, View source) {
    super(activity, source.getContext());
    this.activity = activity;

    activity.layout_myProfile = Utils.findRequiredViewAsType(source, R.id.layout_myProfile, "field 'layout_myProfile'", ViewGroup.class);
    activity.layout_newOrder = Utils.findRequiredViewAsType(source, R.id.layout_newOrder, "field 'layout_newOrder'", ViewGroup.class);
    activity.layout_myPoints = Utils.findRequiredViewAsType(source, R.id.layout_myPoints, "field 'layout_myPoints'", ViewGroup.class);
    activity.layout_myOrders = Utils.findRequiredViewAsType(source, R.id.layout_myOrders, "field 'layout_myOrders'", ViewGroup.class);
    activity.layout_products = Utils.findRequiredViewAsType(source, R.id.layout_products, "field 'layout_products'", ViewGroup.class);
    activity.layout_contactPetronas = Utils.findRequiredViewAsType(source, R.id.layout_contactPetronas, "field 'layout_contactPetronas'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomeActivity activity = this.activity;
    // Clearing the stored activity before nulling its fields makes a repeated unbind throw here
    // instead of touching the activity again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.layout_myProfile = null;
    activity.layout_newOrder = null;
    activity.layout_myPoints = null;
    activity.layout_myOrders = null;
    activity.layout_products = null;
    activity.layout_contactPetronas = null;

    super.unbind();
  }
}
