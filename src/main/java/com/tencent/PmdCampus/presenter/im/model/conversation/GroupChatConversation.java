/*
 * Conversation-list entry standing for all anonymous group chats: it has a fixed name and icon,
 * keeps the message digest it is given, and opening it starts the activity that lists those chats.
 */
package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.GroupConversationsActivity;

/**
 * The entry that gathers the anonymous group chats; opens their list.
 */
public class GroupChatConversation extends Conversation {
    public GroupChatConversation(SimpleMessageDigest digest) {
        // The digest goes into the field inherited from Conversation; this class never reads it.
        this.digest = digest;
    }

    @Override
    public String getName() {
        return "匿名群聊";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_anonymous_group;
    }

    @Override
    public void open(Context context) {
        GroupConversationsActivity.launchMe(context);
    }
}
