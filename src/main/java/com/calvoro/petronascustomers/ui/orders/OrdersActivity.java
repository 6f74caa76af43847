/*
 * Builds a tabbed list of orders with one page per Order.Type constant, in the enum's declared
 * order. Each page holds an OrdersFragment for its type and takes its title from the type's title
 * resource. The pages feed a TabsPagerAdapter that backs the ViewPager, and the TabLayout is tied
 * to that pager so tabs and pages stay in step.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.model.beans.Order;
import com.calvoro.petronascustomers.ui.base.BaseActivity;
import com.calvoro.petronascustomers.ui.pager.PagerItem;

public class OrdersActivity extends BaseActivity
{
    @BindView(R.id.tabLayout_orders)               TabLayout tabLayout_orders;
    @BindView(R.id.viewPager_orders)               ViewPager viewPager_orders;

    private TabsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        actionBar.setTitle(R.string.my_orders);
        // Zero elevation removes the action bar's shadow so it meets the tab strip below without a
        // visible edge.
        actionBar.setElevation(0);

        ButterKnife.bind(this);

        Order.Type[] items = Order.Type.values();
        PagerItem[] pagerItems = new PagerItem[items.length];
        for (int i = 0; i < items.length; i++)
        {
            pagerItems[i] = new PagerItem(items[i].getTitleResourceId(), OrdersFragment.newInstance(items[i]));
        }

        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this, pagerItems);

        tabLayout_orders.setupWithViewPager(viewPager_orders);

        viewPager_orders.setAdapter(pagerAdapter);
    }
}
