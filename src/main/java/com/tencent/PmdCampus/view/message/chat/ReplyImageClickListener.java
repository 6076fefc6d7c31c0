/*
 * Opens a tapped image message in ImgDetailsActivity as a one-picture gallery, using the message
 * content as that picture's network URL and the adapter's chat activity as the launching context.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;

class ReplyImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final MessageEntity chatMessage;

    ReplyImageClickListener(final ChatMessageAdapter adapter, final MessageEntity chatMessage) {
        this.adapter = adapter;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(final View view) {
        // A new list is built on each click and holds only this message's image.
        final ArrayList<Image> arrayList = new ArrayList<Image>();
        final Image image = new Image();
        // The content string is passed on unchanged as the address.
        image.setNetURL(this.chatMessage.getContent());
        arrayList.add(image);
        ImgDetailsActivity.launchMe(this.adapter.chatActivity, 0, false, true, null, arrayList);
    }
}
