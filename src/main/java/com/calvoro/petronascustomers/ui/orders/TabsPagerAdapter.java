/*
 * Feeds a fixed array of PagerItem tabs to a ViewPager. The page count is the array length, each
 * title is resolved from the item's titleRes with the stored context, and each page is the item's
 * prebuilt fragment.
 */
package com.calvoro.petronascustomers.ui.orders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvoro.petronascustomers.ui.pager.PagerItem;

public final class TabsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private PagerItem[] tabs;

    public TabsPagerAdapter(FragmentManager fm, Context context, PagerItem[] tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Resolved on each call, so titles follow the context's current resources.
        return context.getString(tabs[position].titleRes);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance every time. FragmentPagerAdapter asks for it only when
        // no fragment for that position is already attached.
        return tabs[position].fragment;
    }
}
