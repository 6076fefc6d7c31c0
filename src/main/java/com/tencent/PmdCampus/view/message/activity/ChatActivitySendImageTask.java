/*
 * Turns a picked image into a content type 2 chat message that carries its network URL, width and
 * height, then sends it through the chat screen; ChatActivity posts it to the UI thread.
 */
package com.tencent.PmdCampus.view.message.activity;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.igame.widget.image.Image;

class ChatActivitySendImageTask implements Runnable {

        final ChatActivity activity;
        final Image image;

        @Override
        public void run() {
            MessageEntity message = activity.createMessage(image.getNetURL(),
                    2,
                    image.getImageWidth(),
                    image.getImageHeight());
            activity.sendMsg(message);
        }

    ChatActivitySendImageTask(ChatActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }
}
