/*
 * Connects the detail list's pull gestures to the activity: a refresh reloads the order detail.
 */
package com.tencent.PmdCampus.view.order.activity;

import com.tencent.igame.widget.xlistview.XListView;
import com.tencent.PmdCampus.module.order.OrderFacade;

class OrderListListener implements XListView.IXListViewListener {
    final OrderDetailActivity activity;

    OrderListListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadOrderDetail();
    }

    @Override
    public void onLoadMore() {
        // Passes the activity twice, together with its show, currentOrder and lastReply fields, so
        // those fields must be set before paging.
        OrderFacade.replyOrder(activity, activity, activity.show, activity.currentOrder, activity.lastReply);
    }
}
