package com.tencent.PmdCampus.view.common.feed;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final OrderListFragment owner;

    BannerPageListener(OrderListFragment owner_orderlistfragment)
    {

        owner = owner_orderlistfragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

        // Wraps the page index onto the dots: page 7 with 3 banners selects dot 1. An empty list
        // selects 0 and avoids dividing by zero.
        owner.bannerDots.setSelectedNumber(0 == owner.bannerAdapter.getList().size() ? 0 : i % owner.bannerAdapter.getList().size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
