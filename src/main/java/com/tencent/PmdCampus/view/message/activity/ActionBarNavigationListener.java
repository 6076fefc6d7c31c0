/*
 * Action bar click observer that shows the chat's moreMenu anchored to the mTvRightActionBar view.
 */
package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.view.ActionbarClickObserver;

class ActionBarNavigationListener implements ActionbarClickObserver
{
    final ChatActivity   chatActivity;
    
    ActionBarNavigationListener(ChatActivity act)
    {
        chatActivity = act;
    }
    
    @Override
    public void onFackActionbarClick()
    {
        chatActivity.moreMenu.showAtAnchor(chatActivity.mTvRightActionBar);
    }
}
