/*
 * Notification for one plane-group message, with the fixed title "纸飞机". show() needs a non-empty
 * id from message.m().a(). It loads that user's profile and posts from the callback, putting a
 * school and gender label in front of the body. Without the id nothing is posted at all, and
 * show() returns false on every path.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.PlaneChatActivity;
import com.tencent.TIMMessage;

import rx.functions.Action1;

class PlaneGroupNotification extends MessageNotification {
    PlaneGroupNotification(Context context, TIMMessage message) {
        super(context, message);
    }

    private String senderLabel;

    @Override
    protected boolean show() {
        // Without this id there is no lookup and no notification; only an error is logged.
        if (message.m() != null && !TextUtils.isEmpty(message.m().a())) {
            // Look up the sender's school and gender first, then show the notification.
            CampusApplication.getInstance().getFriendshipManager().getUserProfile(message.m().a()).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (user != null) {
                        // Example: school "X" with gender 2 gives "来自X的女生"; any other gender value
                        // gives "来自X的男生".
                        String label = "来自" + user.getSchoolName() + "的";
                        String gender = user.getGender() == 2 ? "女生" : "男生";
                        label += gender;
                        senderLabel = label;
                    } else {
                        LogUtils.logError("TimPlaneGroupMessageNotification", "doNotify failed. user is null");
                        // A null user gets the title string as its label, so the body becomes
                        // "纸飞机: " plus the summary.
                        senderLabel = "纸飞机";
                    }
                    // Calls the base show() directly, so posting does not start the profile lookup
                    // again.
                    PlaneGroupNotification.super.show();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LogUtils.logException("TimPlaneGroupMessageNotification", throwable);
                    // On error the label stays as it was (null for a new instance), so the body is
                    // the plain summary.
                    PlaneGroupNotification.super.show();
                }
            });
        } else {
            LogUtils.logError("TimPlaneGroupMessageNotification", "doNotify failed. sender profile or id is null");
        }
        return false;
    }

    @Override
    protected Intent createIntent() {
        final Intent intent = new Intent(getContext(), PlaneChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_PEER, getConversationId());
        intent.putExtra(ChatActivity.EXTRA_CONVERSATION_TYPE, getConversationType());
        return intent;
    }

    @Override
    protected String getTitle() {
        return "纸飞机";
    }

    @Override
    protected String getContent() {
        if (!TextUtils.isEmpty(senderLabel)) {
            // Example: label "来自X的男生" and summary "hi" give "来自X的男生: hi".
            return senderLabel + ": " + super.getContent();
        } else {
            return super.getContent();
        }
    }
}
