/*
 * Scroll listener that loads the next followers page at FollowsActivity's mFollowerOffset whenever
 * onLoadMore fires. It keeps no offset of its own.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.tencent.igame.widget.listener.EndlessRecyclerOnScrollListener;

class FollowsPagingScrollListener extends EndlessRecyclerOnScrollListener {
    final FollowsActivity activity;
    FollowsPagingScrollListener(FollowsActivity activity, LinearLayoutManager manager) {
        super(manager);
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadFollowers(activity.mFollowerOffset);
    }
}
