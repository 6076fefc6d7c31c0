/*
 * Menu handler where only index 0 leaves the group chat; every other index does nothing.
 */
package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.view.common.widget.MenuItemClickListener;

class ChatOptionListener implements MenuItemClickListener
{
    final ChatActivity   chatActivity;
    
    ChatOptionListener(ChatActivity act)
    {
        chatActivity = act;
    }
    
    @Override
    public void onClick(int which)
    {
        switch (which)
        {
            case 0:
                chatActivity.exitGroupChat();
            break;
            default:
            break;
        }
    }
}
