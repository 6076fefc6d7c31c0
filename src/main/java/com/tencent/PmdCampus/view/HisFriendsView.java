/*
 * A single callback that delivers another user's friend list response.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.FriendListRespone;

/**
 * 文件描述 ：他的列表
 */
public interface HisFriendsView extends BaseView {
    public void onGetFriendList(FriendListRespone mFriendListRespone);
}
