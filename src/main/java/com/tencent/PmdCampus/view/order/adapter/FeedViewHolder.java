/*
 * View holder that caches the sub-views of one feed list item so the binding code can reach them
 * directly. FeedDetailClickListener also reaches into its action bar to schedule page-view
 * increments.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.PmdCampus.view.order.GroupImageView;

class FeedViewHolder extends OrderViewHolder2 {

    View rootView;

    FeedItemRequirement requirement;

    FeedItemUser userSection;

    /**
     * Action bar that receives the delayed page-view increment posted by FeedDetailClickListener.
     */
    FeedItemAction action;

    View divider;

    LinearLayout userLayout;
    UserView userView;

    TextView titleView;

    TextView subtitleView;

    GridView thumbGrid;

    GroupImageView groupImageView;

    FeedItemComments comments;
}
