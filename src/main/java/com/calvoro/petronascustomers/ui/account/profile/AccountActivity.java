/*
 * Shows the signed-in customer's profile: name and mobile from the customer held by
 * CustomerLocator, a horizontal strip of photos drawn by PhotosAdapter, and the saved location on
 * a map fragment. Everything is set up once in onCreate, after BaseActivity has set the locale and
 * action bar and after ButterKnife has bound the views. Tapping logout removes the stored customer
 * and opens the mobile-number screen as a new task.
 */
package com.calvoro.petronascustomers.ui.account.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.google.android.gms.common.internal.q;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.d_2;
import com.google.android.gms.maps.model.LatLng;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.Coordinate;
import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.ui.base.BaseActivity;
import com.calvoro.petronascustomers.ui.views.map.MapView;

import java.util.ArrayList;

public class AccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.textview_name)
    TextView textView_name;
    @BindView(R.id.textview_mobile)
    TextView textView_mobile;
    @BindView(R.id.recycler_view_photos)
    RecyclerView recyclerView_photos;
    @BindView(R.id.button_logout)
    Button button_logout;
    @BindView(R.id.button_edit)
    Button button_edit;

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        actionBar.setTitle(R.string.my_profile);
        ButterKnife.bind(this);

        // Getting the map view
        mapView = (MapView) getFragmentManager().findFragmentById(R.id.map_view_address);
        button_logout.setOnClickListener(this);
        button_edit.setOnClickListener(this);

        // The photo list is built here with two fixed web addresses, so the strip always shows two
        // images whatever the customer is.
        ArrayList<String> photoUrlsList = new ArrayList<>();
        photoUrlsList.add("http://www.thevillagegrocer.com/wp-content/uploads/2013/05/Spring.jpeg");
        photoUrlsList.add("https://static.pexels.com/photos/60006/spring-tree-flowers-meadow-60006.jpeg");
        PhotosAdapter phAdapter = new PhotosAdapter(photoUrlsList);
        recyclerView_photos.setAdapter(phAdapter);
        // HORIZONTAL with reverseLayout false lays the photos out side by side, first URL first.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_photos.setLayoutManager(mLayoutManager);

        Customer customer = CustomerLocator.getCustomer();
        // The Arabic name field is shown, which matches the "ar" locale that BaseActivity forces.
        textView_name.setText(customer.getNameAr());
        textView_mobile.setText(customer.getMobile());

        Coordinate location = customer.getLocation();
        // With no saved location the map fragment is left as it is and no map registration
        // happens.
        if (location != null) {
            // The marker position is stored on the map view before the map-ready registration
            // below, so it is already set when that registration takes place.
            mapView.position = new LatLng(location.getLatitude(), location.getLongitude());
            // Registers the map view as its own map-ready callback
            new GoogleMapOptions().a(false);
            q.b("getMapAsync must be called on the main thread.");
            d_2.b_2 mapDelegate = mapView.a;
            if (mapDelegate.a != null) {
                mapDelegate.a.a(mapView);
            } else {
                mapDelegate.d.add(mapView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the logout button is acted on; other clicks fall through with no effect.
        if (view == button_logout) {
            // Deletes the "Customer" entry from Hawk storage. startMobileActivity clears the task,
            // so Back cannot return to this profile.
            Hawk.delete("Customer");
            startMobileActivity();
        }
    }
}
