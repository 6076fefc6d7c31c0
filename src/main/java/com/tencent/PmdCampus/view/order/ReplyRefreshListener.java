/*
 * Forwards pull-to-refresh and load-more to ReplyActivity.loadReplies; refresh first resets
 * mStartTime to 0, while load-more keeps its current value.
 */
package com.tencent.PmdCampus.view.order;

import com.tencent.igame.widget.xlistview.XListView;

class ReplyRefreshListener implements XListView.IXListViewListener {
    final ReplyActivity activity;

    ReplyRefreshListener(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mStartTime = 0;
        activity.loadReplies();
    }

    @Override
    public void onLoadMore() {
        activity.loadReplies();
    }
}
