/*
 * Opens the user homepage for one FriendInfo when its row is tapped, passing the owning
 * FriendAdapter's activity and the friend's user id.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;

import com.tencent.PmdCampus.module.friend.dao.FriendInfo;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class FriendClickListener implements View.OnClickListener {

    final FriendAdapter adapter;
    final FriendInfo friend;

    FriendClickListener(FriendAdapter adapter, FriendInfo friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        UserHomepageActivity.launchMe(adapter.activity, friend.getUserId());
    }
}
