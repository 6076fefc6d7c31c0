/*
 * Serves a FragmentPagerAdapter from a raw list in which element i is page i.
 */
package com.tencent.igame.widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of an IgameViewPager: one fragment per tab, in list order.
 */
class IgameFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List fragments;

    IgameFragmentPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements must be Fragments; anything else fails this cast with a ClassCastException when
        // that page is requested.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
