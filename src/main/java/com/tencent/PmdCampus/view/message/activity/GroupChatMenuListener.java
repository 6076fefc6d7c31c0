/*
 * Group chat menu handler: index 0 opens the group-notice editor and records a stat event, index 1
 * leaves the group chat, and any other index is ignored.
 */
package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.common.widget.MenuItemClickListener;
import com.tencent.PmdCampus.view.order.activity.EditGroupNoticeActivity;

class GroupChatMenuListener implements MenuItemClickListener
{
    final ChatActivity   chatActivity;
    
    GroupChatMenuListener(ChatActivity act)
    {
        chatActivity = act;
    }
    
    @Override
    public void onClick(int which)
    {
        switch (which)
        {
            case 0:
                // The editor gets the order's id and ctm, the fixed value 100, and the current
                // announcement text, or an empty string when there is no announcement.
                EditGroupNoticeActivity.lanuchEditGroupNoticiActivity(chatActivity, chatActivity.orderId, chatActivity.orderCtm, 100, chatActivity.announcement != null ? chatActivity.announcement.text : "");
                StatUtils.trackEvent(chatActivity, "campus_group_chat_click_notice");
                break;
            case 1:
                chatActivity.exitGroupChat();
                break;
        }
    }
}
