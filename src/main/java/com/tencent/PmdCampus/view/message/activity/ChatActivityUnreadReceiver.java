/*
 * Refreshes the open chat when a local unread-message broadcast arrives, by requesting this
 * conversation's messages with the screen as callback and its shared status map.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.module.message.MessageHelper;

class ChatActivityUnreadReceiver extends BroadcastReceiver {

        final ChatActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored; the filter in ChatActivity registers only this one.
            if (intent.getAction().equals("campus_broadcast_action_unread_message")) {
                MessageHelper.getMessages(activity,
                        activity, activity.mMessageMap, activity.conversationId, 0L, 0,
                        4, 0);
            }
        }

    ChatActivityUnreadReceiver(ChatActivity activity) {
        this.activity = activity;
    }
}
