/*
 * A timer job that hands the owner's banner pager to OrderListFragment's shared handler, which
 * advances it one page.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final OrderListFragment owner;

    BannerTimerTask(OrderListFragment owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        Message message = new Message();
        message.obj = owner.bannerPager;
        // Sending through the handler moves the page change off the timer thread and onto the
        // handler's thread.
        OrderListFragment.handler.sendMessage(message);
    }
}
