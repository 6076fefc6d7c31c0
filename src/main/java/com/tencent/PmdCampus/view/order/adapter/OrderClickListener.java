/*
 * Click handler for one order row. Each click sends three tracking events through StatUtils, using
 * the adapter's activity, and then opens OrderDetailActivity for the order named by the key's uid
 * and timestamp.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

/**
 * Opens the clicked order's detail page. key.forced chooses launchShow over launchMe.
 */
class OrderClickListener implements View.OnClickListener {
    /**
     * Supplies the activity used both for event tracking and as the context for launching the
     * detail page.
     */
    final OrderListAdapter adapter;

    /**
     * Built in OrderListAdapter.bindOrder from the maker's uid and the order's ctm.
     */
    final Order.OrderKey key;

    OrderClickListener(OrderListAdapter adapter, Order.OrderKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    public void onClick(View v) {
        // All three events are sent on every click, before either launch method runs.
        StatUtils.trackEvent(adapter.activity, "campus_list_click_single_reply");
        StatUtils.trackEvent(adapter.activity, "campus_list_click_more_reply");
        StatUtils.trackEvent(adapter.activity, "campus_list_click_into_feeds_detail");

        if (key.forced) {
            OrderDetailActivity.launchShow(adapter.activity, key.uid, key.timestamp);
        } else {
            OrderDetailActivity.launchMe(adapter.activity, key.uid, key.timestamp);
        }
    }
}
