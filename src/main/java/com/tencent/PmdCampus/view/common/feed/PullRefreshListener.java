/*
 * Handles both pull gestures of the owner's refreshing list: pulling down reloads from scratch,
 * and pulling up loads more after lastOrder.
 */
package com.tencent.PmdCampus.view.common.feed;

import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final OrderListFragment owner;

    PullRefreshListener(OrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // lastOrder is cleared before loadOrders and start is reset before requestNearbyOrders, so
        // both requests run with their cursors reset.
        owner.lastOrder = null;
        Logger.e("pulltorefresh", "pull down called!");
        owner.loadOrders(owner.lastOrder);
        owner.start = 0;
        owner.requestNearbyOrders();

        // Banners reload only when the list has a header, and auto-scroll stops before the new
        // banners are queried.
        if(owner.needHead)
        {
            owner.stopBannerAutoScroll();
            owner.queryBanners();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Logger.e("pulltorefresh", "pull up called!");
        owner.loadOrders(owner.lastOrder);
        owner.requestNearbyOrders();
    }
}
