package com.calvoro.petronascustomers.ui.splash;

import android.os.Bundle;

import com.calvoro.petronascustomers.model.locator.CustomerLocator;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

/**
 * Launcher screen. Opens Home when a customer is stored under "Customer", the mobile screen
 * otherwise, and finishes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CustomerLocator.getCustomer() != null) {
            startHomeActivity();
        } else {
            startMobileActivity();
        }
        finish();
    }
}
