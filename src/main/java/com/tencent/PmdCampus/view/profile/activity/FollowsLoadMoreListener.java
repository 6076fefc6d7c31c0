/*
 * Endless-scroll listener for the followers list. Each load-more event asks FollowsActivity to
 * load followers from its current mFollowerOffset, so the activity owns the paging state.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.tencent.igame.widget.listener.EndlessRecyclerOnScrollListener;

class FollowsLoadMoreListener extends EndlessRecyclerOnScrollListener{

    final FollowsActivity activity;
    FollowsLoadMoreListener(FollowsActivity activity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadFollowers(activity.mFollowerOffset);
    }
}
