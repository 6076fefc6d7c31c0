/*
 * Opens the user homepage screen for a tapped row, passing the user's encoded id under the extra
 * key userInfo.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class HomepageClickListener implements View.OnClickListener {
  final SchoolFriendsAdapter adapter;
  final int position;
  final User user;

  HomepageClickListener(SchoolFriendsAdapter adapter, int position, User user) {
    this.adapter = adapter;
    this.position = position;
    this.user = user;
  }

  @Override public void onClick(View v) {
    // Stored so refreshClickedRelation later knows which row to update.
    adapter.clickedPosition = position;
    Intent intent = new Intent(adapter.activity, UserHomepageActivity.class);
    intent.putExtra("userInfo", user.getEncodeUid());
    adapter.activity.startActivity(intent);
  }
}
