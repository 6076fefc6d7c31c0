/*
 * Broadcast receiver that reloads the conversation list through the fragment's refresh when the
 * unread-message action arrives.
 */
package com.tencent.PmdCampus.view.message.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConversationRefreshReceiver extends BroadcastReceiver
{
    final ConversationFragment   fragment;
    
    ConversationRefreshReceiver(ConversationFragment act)
    {
        fragment = act;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // Any other action is ignored.
        if (action.equals("campus_broadcast_action_unread_message"))
        {
            fragment.refresh();
        }
    }
}
