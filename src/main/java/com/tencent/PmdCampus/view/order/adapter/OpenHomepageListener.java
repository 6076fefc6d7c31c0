/*
 * Click handler that opens a given user's homepage, using the reply adapter's activity as the
 * launch context.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class OpenHomepageListener implements View.OnClickListener {

    final ReplyAdapter adapter;

    /**
     * User id passed unchanged to UserHomepageActivity.launchMe.
     */
    final String uid;

    OpenHomepageListener(ReplyAdapter adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        UserHomepageActivity.launchMe(this.adapter.activity, this.uid);
    }
}
