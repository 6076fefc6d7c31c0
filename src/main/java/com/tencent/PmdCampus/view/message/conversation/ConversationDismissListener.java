/*
 * Dismiss listener for the conversation long-press menu; closing the menu does nothing, so
 * selectedConversation keeps its value.
 */
package com.tencent.PmdCampus.view.message.conversation;

import android.content.DialogInterface;

class ConversationDismissListener implements DialogInterface.OnDismissListener
{
    final ConversationFragment   fragment;
    
    ConversationDismissListener(ConversationFragment act)
    {
        fragment = act;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
}
