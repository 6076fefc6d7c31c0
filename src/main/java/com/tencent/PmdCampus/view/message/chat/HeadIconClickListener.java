/*
 * Opens UserHomepageActivity with the message sender's uid under the "userInfo" key.
 * ChatMessageAdapter attaches it to the head icon of the current user's own rows, where the sender
 * is the user.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class HeadIconClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    HeadIconClickListener(ChatMessageAdapter adapter, MessageEntity
        message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View view)
    {
        ViewUtils.startActivityWithBundle(adapter.chatActivity, ViewUtils.createStringBundle("userInfo", message.getSenderUid()), UserHomepageActivity.class);
    }
}
