/*
 * Click handler for a feed item's reply action. It logs an official or regular reply event, posts
 * an ActionRunnable that bumps page views after 300 ms, and then opens the order detail screen.
 * Compared with FeedDetailClickListener, it passes extra boolean arguments to both launch methods.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class FeedReplyClickListener implements View.OnClickListener {

    final OrderFeedAdapter holder;

    final boolean official;

    /**
     * The same action bar both schedules the delayed runnable and receives its page-view
     * increment.
     */
    final FeedItemAction action;

    final Order.OrderKey orderKey;

    FeedReplyClickListener(
            OrderFeedAdapter holder,
            boolean official,
            FeedItemAction action,
            Order.OrderKey orderKey) {

        this.holder = holder;
        this.official = official;
        this.action = action;
        this.orderKey = orderKey;
    }

    @Override
    public void onClick(View view) {
        // stats
        StatUtils.trackEvent(holder.mActivity, official
            ? "campus_list_offical_type_click_reply"
            : "campus_list_click_reply");

        // track-pv-start
        action.postDelayed(new ActionRunnable(this), 300L);

        // Forced keys call launchShow with a trailing true; other keys call launchMe with false
        // and then true.
        if (orderKey.forced) {
            OrderDetailActivity.launchShow(
                holder.mActivity, orderKey.uid, orderKey.timestamp, true);
        } else {
            OrderDetailActivity.launchMe(
                holder.mActivity, orderKey.uid, orderKey.timestamp, false, true);
        }
    }
}
