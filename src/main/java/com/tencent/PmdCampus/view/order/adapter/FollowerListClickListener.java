/*
 * Click handler for a feed item's follower row. It logs a stats event and opens FollowsActivity
 * with extras describing the order: creation time, maker uid, order type, and whether the current
 * user follows it.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.Follower;
import com.tencent.PmdCampus.module.base.net.proto.Order;
import com.tencent.PmdCampus.view.profile.activity.FollowsActivity;

final class FollowerListClickListener implements View.OnClickListener {

    final Activity activity;

    /**
     * The current user's own follow record; bindFollowers passes order.myfollowinfo, which may be
     * null.
     */
    final Follower follower;

    final Order order;

    FollowerListClickListener(Activity activity, Follower follower, Order order) {
        this.activity = activity;
        this.follower = follower;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        StatUtils.trackEvent(activity, "campus_square_hotchat_click_follower_list");

        // A non-null record is the only thing that marks the user as following.
        final boolean isUserFollowed = follower != null;
        final Intent intent = new Intent(activity, FollowsActivity.class);

        // data format for follower-list in campus-feed-item.
        intent.putExtra("data_ctime", NumberUtils.toLongOrZero(order.ctime));
        intent.putExtra("data_maker_uid", order.maker.uid);
        // The raw order type is converted with toIntOrZero before being sent as an int extra.
        intent.putExtra("data_order_type", NumberUtils.toIntOrZero(order.type));
        intent.putExtra("data_is_user_followed", isUserFollowed);
        activity.startActivity(intent);
    }
}
