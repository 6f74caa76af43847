/*
 * Pairs a tab title resource with the fragment shown for it in a pager; the convenience
 * constructor accepts only an OrdersFragment but stores it as a plain Fragment.
 */
package com.calvoro.petronascustomers.ui.pager;

import android.support.v4.app.Fragment;

import com.calvoro.petronascustomers.ui.orders.OrdersFragment;

public final class PagerItem {
    public int titleRes;
    public Fragment fragment;

    public PagerItem() {
    }

    public PagerItem(int titleRes, OrdersFragment ordersFragment) {
        this.titleRes = titleRes;
        this.fragment = ordersFragment;
    }
}
