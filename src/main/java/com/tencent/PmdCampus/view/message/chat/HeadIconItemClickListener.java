/*
 * Opens UserHomepageActivity with the sender's uid under the "userInfo" key. ChatMessageAdapter
 * attaches it to head icons of other users' rows, except for one fixed account whose icon gets a
 * null listener.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class HeadIconItemClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    HeadIconItemClickListener(ChatMessageAdapter adapter, MessageEntity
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
