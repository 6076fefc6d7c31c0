/*
 * Loads the next batch of orders when the owning OrderListFragment's list scrolls to its last
 * item.
 */
package com.tencent.PmdCampus.view.common.feed;

import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final OrderListFragment owner;

    LastItemListener(OrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        // Skipped while the list's mode is PULL_FROM_START; otherwise both requests continue from
        // the current lastOrder.
        if (owner.orderListView.getCurrentMode() != PullToRefreshBase.Mode
                .PULL_FROM_START) {
            owner.loadOrders(owner.lastOrder);
            owner.requestNearbyOrders();
        }
    }
}
