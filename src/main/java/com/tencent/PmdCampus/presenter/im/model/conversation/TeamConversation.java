package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.GroupConversationsActivity;

/**
 * The entry that gathers the team group chats; opens the group chat list.
 */
public class TeamConversation extends Conversation {
    public TeamConversation(SimpleMessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public String getName() {
        return "小组消息";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_my_group_chat;
    }

    @Override
    public void open(Context context) {
        GroupConversationsActivity.launchMe(context);
    }
}
