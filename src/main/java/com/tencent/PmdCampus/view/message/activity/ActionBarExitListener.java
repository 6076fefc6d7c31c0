/*
 * Action bar click handler that leaves the chat: all input is hidden first, then the activity goes
 * back.
 */
package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.view.ActionbarClickHandler;

class ActionBarExitListener implements ActionbarClickHandler
{
    final ChatActivity   chatActivity;
    
    ActionBarExitListener(ChatActivity act)
    {
        chatActivity = act;
    }
    
    @Override
    public void onFackActionbarClick()
    {
        chatActivity.hideAllInput();
        chatActivity.goBack();
    }
}
