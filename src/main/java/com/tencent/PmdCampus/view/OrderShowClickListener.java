/*
 * Toast click listener created with an OrderBroadcastReceiver that opens an order detail screen,
 * choosing between launchShow and launchMe by the type value.
 */
package com.tencent.PmdCampus.view;

import android.os.Parcelable;
import android.view.View;

import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

/**
 * Opens the order detail screen from owner.activity with the order number and id given at
 * construction.
 */
class OrderShowClickListener implements com.github.johnpersano.supertoasts.SuperToast.OnClickListener {

    final OrderBroadcastReceiver owner;
    final int type;
    final String orderNo;
    final long orderId;

    OrderShowClickListener(OrderBroadcastReceiver owner, int type, String orderNo, long orderId) {

        this.owner = owner;
        this.type = type;
        this.orderNo = orderNo;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view, Parcelable parcelable) {
        // type 1 goes to launchShow; any other value, such as 0 or 2, goes to launchMe. Both paths
        // receive the same activity, order number and id.
        if (type == 1) {
            OrderDetailActivity.launchShow(owner.activity, orderNo, orderId);
        } else {
            OrderDetailActivity.launchMe(owner.activity, orderNo, orderId);
        }
    }

}
