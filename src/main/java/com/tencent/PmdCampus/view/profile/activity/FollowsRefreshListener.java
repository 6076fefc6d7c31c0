/*
 * Pull-to-refresh handler for the followers list. A refresh is allowed only when the content can
 * be pulled down, and starting one reloads from the first page.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FollowsRefreshListener implements PtrHandler {
        final FollowsActivity activity;
        FollowsRefreshListener(FollowsActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The offset and last thumb are reset before loading so the request starts at 0. A new
            // FollowsRefreshScrollListener then replaces the scroll listener.
            activity.mFollowerOffset = 0;
            activity.mLastThumb = null;
            activity.loadFollowers(activity.mFollowerOffset);
            activity.mRecyclerView.setOnScrollListener(new FollowsRefreshScrollListener(this, activity.mLinearLayoutManager));
        }

}
