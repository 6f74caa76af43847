package com.calvoro.petronascustomers.ui.pager;

import android.support.v4.app.Fragment;

import com.calvoro.petronascustomers.ui.orders.OrdersFragment;

public final class PagerItem {
    public int position;
    public Fragment fragment;

    public PagerItem() {
    }

    public PagerItem(int position, OrdersFragment ordersFragment) {
        this.position = position;
        this.fragment = ordersFragment;
    }
}
