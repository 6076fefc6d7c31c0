/*
 * Records a tracking event, then opens FollowsActivity with details of the activity's current
 * order and whether the activity holds a follower.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.profile.activity.FollowsActivity;

class FollowerListClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    FollowerListClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.trackEvent(this.activity, "campus_square_hotchat_click_follower_list");
        // Followed means the activity holds a non-null follower, whatever its contents.
        boolean isFollowed = activity.follower != null;
        Intent intent = new Intent(activity, FollowsActivity.class);
        // The activity's currentOrder and that order's maker must be non-null here. The extras
        // carry the order's creation time, the maker's encoded uid and the order type.
        intent.putExtra("data_ctime", activity.currentOrder.getCtm());
        intent.putExtra("data_maker_uid", activity.currentOrder.getMaker().getEncodeUid());
        intent.putExtra("data_order_type", activity.currentOrder.getType());
        intent.putExtra("data_is_user_followed", isFollowed);
        activity.startActivity(intent);
    }
}
