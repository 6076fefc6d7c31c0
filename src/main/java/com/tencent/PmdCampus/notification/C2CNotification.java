/*
 * Notification for one incoming one-to-one message, with the sender's name as its title. show()
 * uses the name carried on the message when it is present and posts at once. Otherwise it asks the
 * friendship manager for the profile keyed by the conversation id and posts from the callback.
 * When the lookup yields null or fails, it falls back to the value of message.g().
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.TIMMessage;

import rx.functions.Action1;

class C2CNotification extends MessageNotification {
    C2CNotification(Context context, TIMMessage message) {
        super(context, message);
    }

    private String senderName;

    @Override
    protected boolean show() {
        if (message.m() != null) {
            senderName = message.m().b();
        }
        if (!TextUtils.isEmpty(senderName)) {
            return super.show();
        } else {
            // Look up the sender's name first, then show the notification.
            CampusApplication.getInstance().getFriendshipManager().getUserProfile(getConversationId()).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        senderName = user.getName();
                    } else {
                        senderName = message.g();
                        LogUtils.logError("TimC2CMessageNotification", "doNotify failed. user is null");
                    }
                    // Calls the base show() directly, so the name is used as set, even when the
                    // fallback is empty, and no second lookup starts.
                    C2CNotification.super.show();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.logException("TimC2CMessageNotification", throwable);
                    senderName = message.g();
                    C2CNotification.super.show();
                }
            });
        }
        // Reached only on the asynchronous path, so the caller gets false even when the
        // notification is posted later; NotificationProxy then just logs it.
        return false;
    }

    @Override
    protected Intent createIntent() {
        final Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getPeer());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        return intent;
    }

    @Override
    protected String getTitle() {
        return senderName;
    }
}
