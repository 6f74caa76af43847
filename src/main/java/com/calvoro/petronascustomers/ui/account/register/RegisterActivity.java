package com.calvoro.petronascustomers.ui.account.register;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.calvoro.petronascustomers.App;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Coordinate;
import com.calvoro.petronascustomers.model.beans.Customer;
import com.calvoro.petronascustomers.model.beans.CustomerType;
import com.calvoro.petronascustomers.model.dtos.RegisterRequest;
import com.calvoro.petronascustomers.model.network.ServiceFactory;
import com.calvoro.petronascustomers.model.repository.CustomerRepository;
import com.calvoro.petronascustomers.model.repository.CustomerSubscriber;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

/**
 * Registers the verified mobile number as a new customer, with the shop's location taken from the
 * device's last known location.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.radioGroup_customerType)
    RadioGroup radioGroup_customerType;

    @BindView(R.id.checkBox_noDelivery)
    CheckBox checkBox_noDelivery;

    private Button button_register;

    private String mobile;
    private CustomerRepository customerApi;
    private Disposable registerSubscription;
    private CompositeDisposable disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        actionBar.setTitle(R.string.register);
        ButterKnife.bind(this);

        mobile = getIntent().getStringExtra("Mobile");

        customerApi = new CustomerRepository();
        disposables = new CompositeDisposable();

        // One radio button per customer type; the first one starts checked.
        for (CustomerType type : CustomerType.values()) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(type.getTitleResourceId());
            radioButton.setTag(type);
            radioGroup_customerType.addView(radioButton);
        }
        ((RadioButton) radioGroup_customerType.getChildAt(0)).setChecked(true);

        button_register = findViewById(R.id.button_register);
        button_register.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == button_register) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                register();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            register();
        }
    }

    private void register() {
        Location location = readLastLocation();
        if (location == null) {
            showToast(getString(R.string.location_unknown));
            return;
        }

        RadioButton checkedButton = findViewById(radioGroup_customerType.getCheckedRadioButtonId());
        CustomerType type = (CustomerType) checkedButton.getTag();
        Coordinate coordinate = new Coordinate(location.getLatitude(), location.getLongitude());
        RegisterRequest request = new RegisterRequest(mobile, type, checkBox_noDelivery.isChecked(), coordinate);

        showProgressDialog();
        Observable.create(new CustomerSubscriber(customerApi, ServiceFactory.getService().register(request)))
                .subscribe(registerObserver);
    }

    /**
     * The device's last known location from GPS, else from the network provider; null when neither
     * knows one.
     */
    @SuppressWarnings("MissingPermission")
    private Location readLastLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    Observer<Customer> registerObserver = new Observer<Customer>() {
        private Customer customer;

        @Override
        public void onNext(Customer response) {
            customer = response;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (registerSubscription != null && !registerSubscription.isDisposed()) {
                registerSubscription.dispose();
                disposables.remove(registerSubscription);
            }

            registerSubscription = disposable;
            disposables.add(registerSubscription);
        }

        @Override
        public void onError(Throwable throwable) {
            String errorMessage = throwable.getMessage();

            showToast(errorMessage);
        }

        @Override
        public void onComplete() {
            hideProgressDialog();
            Hawk.put("Customer", customer);
            App.sendTokenToServer();
            startHomeActivity();
        }
    };
}
