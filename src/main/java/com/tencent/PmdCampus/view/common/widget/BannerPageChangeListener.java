/*
 * Keeps the BannerView's dot indicator in step with the pager; of the three page callbacks, only
 * page selection does anything.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerView owner;

    BannerPageChangeListener(BannerView bannerView) {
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
        if (owner.adapter != null) {
            // The pager position is reduced modulo the list size: with 4 items, position 9 selects
            // dot 1. An empty list selects dot 0, so no division by zero occurs.
            owner.dotView.setSelectedNumber(owner.adapter.getList().size() == 0 ? 0 : position % owner.adapter.getList().size());
        }
    }
}
