/*
 * Endless-scroll listener installed after a pull-to-refresh. It reaches FollowsActivity through
 * the refresh handler and loads followers from the activity's current mFollowerOffset on each
 * load-more.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.tencent.igame.widget.listener.EndlessRecyclerOnScrollListener;

class FollowsRefreshScrollListener extends EndlessRecyclerOnScrollListener {
    final FollowsRefreshListener refreshListener;
    FollowsRefreshScrollListener(FollowsRefreshListener refreshListener, LinearLayoutManager manager) {
        super(manager);
        this.refreshListener = refreshListener;
    }
    @Override
    public void onLoadMore() {
        refreshListener.activity.loadFollowers(refreshListener.activity.mFollowerOffset);
    }
}
