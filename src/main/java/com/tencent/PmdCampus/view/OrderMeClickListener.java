package com.tencent.PmdCampus.view;

import android.os.Parcelable;
import android.view.View;

import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

/**
 * On every click, opens the order detail screen through launchMe from owner.activity, with the order
 * number and id given at construction.
 */
class OrderMeClickListener implements com.github.johnpersano.supertoasts.SuperToast.OnClickListener {

    final OrderBroadcastReceiver owner;
    final String orderNo;
    final long orderId;

    OrderMeClickListener(OrderBroadcastReceiver owner, String orderNo, long orderId) {

        this.owner = owner;
        this.orderNo = orderNo;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view, Parcelable parcelable) {
        OrderDetailActivity.launchMe(owner.activity, orderNo, orderId);
    }
}
