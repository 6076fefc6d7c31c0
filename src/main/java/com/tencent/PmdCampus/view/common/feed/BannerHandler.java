/*
 * Advances the ViewPager carried in each handled message by one page.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

final class BannerHandler extends Handler {

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // The sender must put a ViewPager in obj, as BannerTimerTask does with the banner pager.
        ViewPager viewpager = (ViewPager)message.obj;
        viewpager.setCurrentItem(1 + viewpager.getCurrentItem());
    }
}
