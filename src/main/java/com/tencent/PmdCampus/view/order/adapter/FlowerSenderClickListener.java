/*
 * Click handler on a show's thumbs row that opens FollowsActivity to list who sent flowers. Before
 * that it logs a stats event whose name depends on whether the host activity is
 * OrderDetailActivity or the feed list.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.common.utils.NumberUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;
import com.tencent.PmdCampus.view.profile.activity.FollowsActivity;

final class FlowerSenderClickListener implements View.OnClickListener {

    final Activity activity;

    final Show show;

    FlowerSenderClickListener(Activity activity, Show show) {
        this.activity = activity;
        this.show = show;
    }

    /**
     * The event name differs between the detail screen and the list, so the two entry points can
     * be counted separately.
     */
    @Override
    public void onClick(View view) {
        // stats.
        StatUtils.trackEvent(activity, activity 
                instanceof OrderDetailActivity
                    ? "campus_feeds_detail_click_flower_sender_into_senderlist"
                    : "campus_list_click_flower_sender_into_senderlist");

        // create intent.
        final Intent intent = new Intent(activity, FollowsActivity.class);

        // data format for flower-sender list.
        intent.putExtra("data_user_type", 1);
        // The show's creation time and maker uid identify which show's senders to list; ctime is
        // converted with toLongOrZero.
        intent.putExtra("data_ctime", NumberUtils.toLongOrZero(show.ctime));
        intent.putExtra("data_maker_uid", show.user.uid);
        // Always false here, whereas FollowerListClickListener derives this flag from the user's
        // own follow record.
        intent.putExtra("data_is_user_followed", false);
        activity.startActivity(intent);
    }
}
