/*
 * Notification for an incoming friend request, built without an IM message so its content text is
 * empty; tapping it opens the new-friend list.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.view.NewFriendListActivity;

/**
 * 加好友请求的新消息
 */
public class AddFriendNotificationMessage extends NotificationMessage {

    private String mUid;

    AddFriendNotificationMessage(Context context, String uid) {
        super(context);
        mUid = uid;
    }

    @Override
    protected Intent myTargetIntent() {
        return new Intent(getContext(), NewFriendListActivity.class);
    }
}
