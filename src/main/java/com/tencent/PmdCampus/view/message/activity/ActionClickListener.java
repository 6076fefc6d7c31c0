package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.view.common.widget.ItemClickListener;

/**
 * Delete entry of the long-press menu: deletes the conversation chosen by the long press.
 */
class ActionClickListener implements ItemClickListener {

    final ConversationActivity activity;

    ActionClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.selectedConversation != null) {
            MessageHelper.deleteConversation(activity, activity, activity.selectedConversation);
        }
    }
}
