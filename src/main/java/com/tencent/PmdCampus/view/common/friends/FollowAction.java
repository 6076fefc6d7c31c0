/*
 * Contract a friend row uses to handle a tap on its follow control.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.module.user.dataobject.User;

public interface FollowAction {
  public void handleFollowClick(View v, User user, int position);
}
