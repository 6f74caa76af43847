/*
 * Shows a home menu of six tappable layouts, each opening a different screen. onCreate binds the
 * layouts, fills a map from each layout's view id to the activity class it opens, and registers
 * this activity as the one click listener. onClick then uses the clicked view's id as the map key.
 * The map is filled before the listeners are registered, so it is complete before any click can
 * arrive.
 */
package com.calvoro.petronascustomers.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.account.profile.AccountActivity;
import com.calvoro.petronascustomers.ui.base.BaseActivity;
import com.calvoro.petronascustomers.ui.catalog.ProductsCatalogActivity;
import com.calvoro.petronascustomers.ui.contact.ContactActivity;
import com.calvoro.petronascustomers.ui.orders.OrderActivity;
import com.calvoro.petronascustomers.ui.orders.OrdersActivity;
import com.calvoro.petronascustomers.ui.points.PointsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Home activity.
 */
public class HomeActivity extends BaseActivity
    implements View.OnClickListener {

  @BindView(R.id.layout_myProfile)
  ViewGroup layout_myProfile;
  @BindView(R.id.layout_newOrder)
  ViewGroup layout_newOrder;
  @BindView(R.id.layout_myPoints)
  ViewGroup layout_myPoints;
  @BindView(R.id.layout_myOrders)
  ViewGroup layout_myOrders;
  @BindView(R.id.layout_products)
  ViewGroup layout_products;
  @BindView(R.id.layout_contactPetronas)
  ViewGroup layout_contactPetronas;

  /**
   * Keyed by the same ids used in the BindView annotations, so each bound layout has exactly one
   * target screen.
   */
  private Map<Integer, Class<? extends Activity>> activityClasses;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_home);
    actionBar.setTitle(R.string.home);
    actionBar.setElevation(0);
    actionBar.setDisplayHomeAsUpEnabled(false);
    // Binding must follow setContentView, because the views are looked up in the layout that call
    // installs.
    ButterKnife.bind(this);

    activityClasses = new HashMap<>();
    activityClasses.put(R.id.layout_myProfile, AccountActivity.class);
    activityClasses.put(R.id.layout_newOrder, OrderActivity.class);
    activityClasses.put(R.id.layout_myOrders, OrdersActivity.class);
    activityClasses.put(R.id.layout_contactPetronas, ContactActivity.class);
    activityClasses.put(R.id.layout_myPoints, PointsActivity.class);
    activityClasses.put(R.id.layout_products, ProductsCatalogActivity.class);

    layout_myProfile.setOnClickListener(this);
    layout_newOrder.setOnClickListener(this);
    layout_myPoints.setOnClickListener(this);
    layout_myOrders.setOnClickListener(this);
    layout_products.setOnClickListener(this);
    layout_contactPetronas.setOnClickListener(this);
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    Intent intent = new Intent(this, activityClasses.get(id));
    // Only the new-order tile adds a mode extra; OrderActivity reads "Mode" to choose between new,
    // review and details behaviour, so here it starts in NEW.
    if (id == R.id.layout_newOrder) {
      intent.putExtra("Mode", OrderActivity.OrderMode.NEW);
    }
    startActivity(intent);
  }
}
