/*
 * Notification for messages from a ghost sender; only receive-gift messages yield a target, the
 * recent-gifts screen, so any other ghost message posts nothing.
 */
package com.tencent.PmdCampus.im.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.CustomMessage;
import com.tencent.PmdCampus.view.MyRecentGiftsActivity;
import com.tencent.TIMMessage;

/**
 * 鬼使者的新消息
 */
public class GhostNotificationMessage extends NotificationMessage {

    private CustomMessage mCache;

    GhostNotificationMessage(Context context, TIMMessage message) {
        super(context, message);
    }

    private CustomMessage cache() {
        // Parses the custom message once and reuses it on later calls.
        if (mCache == null) {
            mCache = CustomMessage.newInstance(getMessage());
        }
        return mCache;
    }

    @Override
    protected Intent myTargetIntent() {
        return cache().isReceiveGift() ? new Intent(getContext(), MyRecentGiftsActivity.class) : null;
    }
}
