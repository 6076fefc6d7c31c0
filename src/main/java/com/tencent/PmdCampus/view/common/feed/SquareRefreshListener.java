/*
 * Connects XRecyclerView gestures to CampusSquareFragment: pull-down calls refreshOrders to
 * restart from the first page, and load-more calls loadMoreOrders to continue from its cursor.
 */
package com.tencent.PmdCampus.view.common.feed;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SquareRefreshListener implements XRecyclerView.LoadingListener {
    final CampusSquareFragment squareFragment;

    SquareRefreshListener(CampusSquareFragment fragment) {
        this.squareFragment = fragment;
    }

    @Override
    public void onRefresh() {
        squareFragment.refreshOrders();
    }

    @Override
    public void onLoadMore() {
        squareFragment.loadMoreOrders();
    }
}
