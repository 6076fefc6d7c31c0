/*
 * Opens the homepage for the given uid when a reply row's avatar is tapped. ReplyAdapter2.bindUser
 * creates one on every bind, with the author's uid or the session uid.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final ReplyAdapter2 adapter;

    final String uid;

    UserAvatarClickListener(ReplyAdapter2 adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    public void onClick(View v) {
        UserHomepageActivity.launchMe(adapter.activity, uid);
    }
}
