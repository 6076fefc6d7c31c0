/*
 * Caches the views of one school-friend row, so a recycled row is rebound without looking them up
 * again; instances live in the row's tag.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FriendViewHolder {
  final SchoolFriendsAdapter adapter;
  RelativeLayout rootLayout;// 背景颜色改变
  ImageView headerIcon;// 头像
  ImageView genderIcon;// 性别
  TextView nickText;// 昵称
  TextView authText;// 认证
  TextView schoolText;// 学校
  TextView relationText;// 关系
  /**
   * Passed to FollowClickListener, which searches it for the follow icon and text.
   */
  LinearLayout followLayout;
  ImageView followIcon;// 加关注
  TextView followText;// 关注文字
  ImageView dividerView;// 分割线

  FriendViewHolder(SchoolFriendsAdapter adapter) {
    this.adapter = adapter;
  }
}
