/*
 * Click handler that opens the order detail screen for a feed item. It first logs stats events and
 * schedules a page-view increment on the item's action bar 300 ms later. The OrderKey's forced
 * flag chooses between the show-style launch and the regular launch.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class FeedDetailClickListener implements View.OnClickListener {

    final OrderFeedAdapter holder;

    final boolean official;

    /**
     * Holder whose action bar is the target of the delayed FeedDetailRunnable.
     */
    final FeedViewHolder viewHolder;

    final Order.OrderKey orderKey;

    FeedDetailClickListener(
            OrderFeedAdapter holder,
            boolean official,
            FeedViewHolder viewHolder,
            Order.OrderKey orderKey) {

        this.holder = holder;
        this.official = official;
        this.viewHolder = viewHolder;
        this.orderKey = orderKey;
    }

    @Override
    public void onClick(View v) {
        // stats.
        StatUtils.trackEvent(holder.mActivity, "campus_list_click_single_reply");
        // Both reply events are logged on every click, along with a detail event chosen by the
        // official flag.
        StatUtils.trackEvent(holder.mActivity, "campus_list_click_more_reply");
        StatUtils.trackEvent(holder.mActivity, official
            ? "campus_list_offical_type_into_detail"
            : "campus_list_click_into_feeds_detail");

        // track-pv-start
        viewHolder.action.postDelayed(new FeedDetailRunnable(this), 300L);

        // With forced set, launchShow is used; otherwise launchMe is used. Both receive the key's
        // uid and timestamp.
        if (orderKey.forced) {
            OrderDetailActivity.launchShow(holder.mActivity, orderKey.uid, orderKey.timestamp);
        } else {
            OrderDetailActivity.launchMe(holder.mActivity, orderKey.uid, orderKey.timestamp);
        }
    }
}
