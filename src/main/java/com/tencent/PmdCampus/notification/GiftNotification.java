/*
 * Picks a destination by the kind of message: received gifts open the recent-gift list, and join
 * applications open the new team member list. Any other kind gets a null intent, so no
 * notification is posted.
 */
package com.tencent.PmdCampus.notification;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.MyRecentGiftsActivity;
import com.tencent.PmdCampus.view.NewTeamMemberListActivity;

class GiftNotification extends ConversationNotification {
    GiftNotification(Context context, MessageInfo conversation) {
        super(context, conversation);
    }

    @Override
    protected Intent createIntent() {
        final MessageInfo info = conversation;
        if (info.isReceiveGift()) {
            return new Intent(getContext(), MyRecentGiftsActivity.class);
        } else if (info.isApplyJoin()) {
            return new Intent(getContext(), NewTeamMemberListActivity.class);
        }
        return null;
    }
}
