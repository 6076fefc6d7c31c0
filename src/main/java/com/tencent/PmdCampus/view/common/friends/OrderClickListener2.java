/*
 * Row click handler for the order list that logs a statistics event and opens the detail screen
 * for its order.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class OrderClickListener2 implements View.OnClickListener {
  final OrderListAdapter adapter;
  final Order order;

  OrderClickListener2(OrderListAdapter adapter, Order order) {
    this.adapter = adapter;
    this.order = order;
  }

  @Override public void onClick(View v) {
    StatUtils.trackEvent(adapter.abs, "campus_squre_click_yi_qi_wan");
    // Relies on bindOrderItem attaching this listener only to orders whose maker is non-null.
    OrderDetailActivity.launchMe(adapter.abs, order.maker.uid, order.ctime);
  }
}
