package com.tencent.PmdCampus.presenter.im.model.conversation;

import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.PlaneConversationsActivity;

/**
 * The entry that gathers the paper plane chats; opens their list.
 */
public class PlaneConversation extends Conversation {
    public PlaneConversation(SimpleMessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public String getName() {
        return "纸飞机";
    }

    @Override
    public int getIconRes() {
        return R.drawable.campus_conversation_fragment_group_icon;
    }

    @Override
    public void open(Context context) {
        PlaneConversationsActivity.launchMe(context);
    }
}
