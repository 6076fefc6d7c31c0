/*
 * Rose-button handler that sends a flower to a show. It refuses when the show already has the
 * user's thumb record, when a send from this listener has started, or when the network is
 * unavailable. Otherwise it redraws the thumbs row with the session user right away, fires the
 * send with a no-op listener, and logs a stats event.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.view.View;

import cn.edu.hust.cm.commons.android.ToastUtil;

import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

final class SendFlowerClickListener implements View.OnClickListener {

    final Show show;

    final Activity activity;

    final FeedItemUser userSection;

    /**
     * Set to true before sending and never cleared in this class, so any later tap on the same
     * listener only shows the already-sent toast.
     */
    private boolean sending;

    SendFlowerClickListener(Show show, Activity activity, FeedItemUser section) {
        this.show = show;
        this.activity = activity;
        this.userSection = section;
    }

    @Override
    public void onClick(View v) {
        // Either the show's own-thumb record or an earlier tap blocks a second send.
        if (show.mythumbinfo != null || sending) {
            ToastUtil.showToast(this.activity, "已送过");
            return;
        }
        
        // Offline taps show a toast and leave sending false, so the user can tap again later.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(this.activity, "网络已断开, 请稍候重试");
            return;
        }

        // updates the view before sending.
        sending = true;
        // Passing the session user makes bindThumbs add one to the count and put that user's
        // avatar first, before any server reply.
        FeedUtils.bindThumbs(activity, userSection, show,
            UserSession.getInstance(activity).getUser());

        // do send.
        UserSession.sendShowOnly(activity, show, new EmptyUserListener());

        // 送了鲜花.
        StatUtils.trackEvent(activity, activity 
            instanceof OrderDetailActivity
                ? "campus_feeds_detail_send_flower"
                : "campus_list_click_send_flower");
    }
}
