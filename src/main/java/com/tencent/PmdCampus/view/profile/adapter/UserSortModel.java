/*
 * Extends SortModel with one FriendInfo, so each entry can carry the friend it stands for, through
 * plain accessors.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import com.tencent.PmdCampus.module.friend.dao.FriendInfo;
import com.tencent.igame.widget.sidebar.SortModel;

/**
 * 继承基类，增加FriendInfo
 */
public class UserSortModel extends SortModel {
    private FriendInfo friend;

    public FriendInfo getFriend() {
        return friend;
    }

    public void setFriend(FriendInfo friend) {
        this.friend = friend;
    }
}
