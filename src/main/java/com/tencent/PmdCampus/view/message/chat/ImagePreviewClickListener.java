/*
 * Opens ImgDetailsActivity for an incoming image message. The message content becomes the network
 * URL of a single Image, passed in a one-element list with the other arguments fixed at 0, false,
 * true and null.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;

class ImagePreviewClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    ImagePreviewClickListener(ChatMessageAdapter adapter, MessageEntity
        message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View view)
    {
        ArrayList arraylist = new ArrayList();
        Image image = new Image();
        image.setNetURL(message.getContent());
        arraylist.add(image);
        ImgDetailsActivity.launchMe(adapter.chatActivity, 0, false, true, null, arraylist);
    }
}
