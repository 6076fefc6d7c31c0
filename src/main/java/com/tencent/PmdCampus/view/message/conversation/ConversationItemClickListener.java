/*
 * Click handler for the conversation long-press menu. It asks MessageHelper to delete the
 * conversation saved by the last long press, recording a stat event first when it is a group chat.
 */
package com.tencent.PmdCampus.view.message.conversation;

import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.view.common.widget.ItemClickListener;

class ConversationItemClickListener implements ItemClickListener
{
    final ConversationFragment   fragment;
    
    ConversationItemClickListener(ConversationFragment act)
    {
        fragment = act;
    }
    
    @Override
    public void onItemClick(int position)
    {
        // Nothing happens if no row has been long-pressed; the clicked position is not read.
        if (fragment.selectedConversation != null)
        {
            // A group chat is recognised by an underscore in its id, the same test onItemClick
            // uses.
            if (!TextUtils.isEmpty(fragment.selectedConversation.getId()) && fragment.selectedConversation.getId().contains("_"))
            {
                StatUtils.trackEvent(fragment.abs, "campus_message_del_group_chat");
            }
                
            // The reply arrives in the fragment's onDeleteConversation, which removes the row.
            MessageHelper.deleteConversation(fragment.mContext, fragment, fragment.selectedConversation);
        }
        
    }
}
