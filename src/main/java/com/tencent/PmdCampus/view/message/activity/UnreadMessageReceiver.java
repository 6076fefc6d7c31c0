/*
 * Calls the activity's refresh when a broadcast with action campus_broadcast_action_unread_message
 * arrives and ignores other actions.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the conversation list when an unread-message broadcast arrives.
 */
class UnreadMessageReceiver extends BroadcastReceiver {

    final ConversationActivity activity;

    UnreadMessageReceiver(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action simply fails to match.
        if ("campus_broadcast_action_unread_message".equals(intent.getAction())) {
            activity.refresh();
        }
    }
}
