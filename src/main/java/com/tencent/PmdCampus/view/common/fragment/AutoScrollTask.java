/*
 * Moves the owner's pager on by one page, then posts owner.autoScrollTask on owner.mHandler again
 * after 3000 ms.
 */
package com.tencent.PmdCampus.view.common.fragment;

class AutoScrollTask implements Runnable {

    final BannerView owner;

    AutoScrollTask(BannerView bannerView) {
        this.owner = bannerView;
    }

    public void run() {
        owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() + 1);
        owner.mHandler.postDelayed(owner.autoScrollTask, 3000L);
    }

}
