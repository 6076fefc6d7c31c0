/*
 * Decides whether a tapped follow control should follow or unfollow the row's user. Before
 * deciding, it stores on the adapter the row position, the user, and the icon and text views that
 * the later server response will repaint.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.dataobject.User;

class FollowActionImpl implements FollowAction {
  final SchoolFriendsAdapter adapter;

  FollowActionImpl(SchoolFriendsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void handleFollowClick(View v, User user, int position) {
    adapter.currentPosition = position;
    adapter.currentUser = user;
    adapter.followIcon = (ImageView) v.findViewById(R.id.campus_school_friends_item_follow_img);
    adapter.followText = (TextView) v.findViewById(R.id.campus_school_friends_item_follow_text);
    // A null user, relation or follow value counts as not followed, so such a tap sends a follow
    // request.
    boolean isFollowing = user != null && user.getRelation() != null && user.getRelation().follow != null
        && user.getRelation().follow == 1;
    if (isFollowing) {
      // With follow disabled, an already-followed user gets no request, so the in-progress flag is
      // cleared here or later taps would be blocked.
      if (adapter.followEnabled) adapter.unfollowUser(user);
      else adapter.followInProgress = false;
    } else {
      adapter.followUser(user);
    }
  }
}
