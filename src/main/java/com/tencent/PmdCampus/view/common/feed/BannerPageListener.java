/*
 * Keeps the banner's dot indicator in step with the page selected in an OrderListFragment's banner
 * pager.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final OrderListFragment owner;

    BannerPageListener(OrderListFragment owner)
    {

        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The page index is taken modulo the banner count, so page 7 with 3 banners selects dot 1.
        // An empty list selects dot 0 rather than dividing by zero.
        owner.bannerDots.setSelectedNumber(0 == owner.bannerAdapter.getList().size() ? 0 : position % owner.bannerAdapter.getList().size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
