/*
 * Click handler on a row's follow control that starts at most one follow request at a time. It
 * also records a statistics event named after the hosting screen.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.activity.NewFriendsActivity;

class FollowClickListener implements View.OnClickListener {
  final SchoolFriendsAdapter adapter;
  final LinearLayout followLayout;
  final User user;
  final int position;

  FollowClickListener(SchoolFriendsAdapter adapter, LinearLayout followLayout, User user,
      int position) {
    this.adapter = adapter;
    this.followLayout = followLayout;
    this.user = user;
    this.position = position;
  }

  @Override public void onClick(View v) {
    // The flag stays set until a response handler or FollowActionImpl clears it, so repeated taps
    // while a request is pending are dropped.
    if (!adapter.followInProgress) {
      adapter.followInProgress = true;
      adapter.followAction.handleFollowClick(followLayout, user, position);
      Activity host = adapter.activity;
      // Only these two host activities log an event; any other host logs nothing.
      if (host instanceof IndexActivity) {
        StatUtils.trackEvent(adapter.activity, "campus_message_school_friend_add");
      } else if (adapter.activity instanceof NewFriendsActivity) {
        StatUtils.trackEvent(adapter.activity, "campus_follow_new_friend_add");
      }
    }
  }
}
