/*
 * Moves the banner's dot indicator to each page the pager selects; the two scroll callbacks do
 * nothing.
 */
package com.tencent.PmdCampus.view.common.fragment;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerView owner;

    BannerPageListener(BannerView bannerView) {
        this.owner = bannerView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Without an adapter there is no list to map against, so the dots stay as they are. An
        // empty list selects dot 0 instead of dividing by zero; for example, position 7 over 3
        // items selects dot 1.
        if (owner.adapter != null) {
            // Positions can exceed the list size, so modulo maps them to a dot.
            owner.smallDot.setSelectedNumber(owner.adapter.getList().size() == 0 ? 0 : position % owner.adapter.getList().size());
        }
    }
}
