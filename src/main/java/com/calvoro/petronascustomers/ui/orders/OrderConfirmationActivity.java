/*
 * Confirmation screen with two exits, both handled by the activity as the click listener for its
 * buttons. The home button just closes the screen. The my-orders button opens OrdersActivity and
 * then closes this screen, so going back from the orders list does not return here.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity;

public class OrderConfirmationActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.button_home)    Button button_home;
    @BindView(R.id.button_myOrders)    Button button_myOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        // Binding has to follow setContentView because the buttons are looked up in the inflated
        // layout; before it they are still null.
        ButterKnife.bind(this);

        button_home.setOnClickListener(this);
        button_myOrders.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == button_home)
        {
            finish();
        }
        else if (v == button_myOrders)
        {
            Intent intent = new Intent(this, OrdersActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
