package com.tencent.PmdCampus.presenter.im;

import android.content.Context;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.bh;

/**
 * A push notification built in the app from a received message, in the form the SDK gives
 * offline pushes: C2C content is the message text, group content is "sender:text".
 */
public class TIMOfflinePushNotificationExt extends bh {
    private final TIMMessage message;

    public TIMOfflinePushNotificationExt(TIMMessage message) {
        super(message.getConversation().getType(), message.getConversation().getPeer(),
                message.getSenderProfile().getNickName(), contentOf(message));
        this.message = message;
    }

    private static String contentOf(TIMMessage message) {
        String text = "";
        if (message.getElementCount() > 0) {
            TIMElem elem = message.getElement(0);
            if (elem.getType() == TIMElemType.Text) {
                text = ((TIMTextElem) elem).getText();
            } else if (elem.getType() == TIMElemType.Custom) {
                text = ((TIMCustomElem) elem).getDesc();
            }
        }
        return message.getConversation().getType() == TIMConversationType.Group ? message.getSender() + ":" + text : text;
    }

    public TIMConversationType getConversationType() {
        return f();
    }

    public String getConversationId() {
        return g();
    }

    public String getSenderIdentifier() {
        return message.getSender();
    }

    public String getGroupName() {
        return GroupInfo.getInstance().getGroupName(g());
    }

    public String getContent() {
        return d();
    }

    public void setContent(String content) {
        c(content);
    }

    public void setTitle(String title) {
        b(title);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void doNotify(Context context, int iconRes) {
        a(context, iconRes);
    }
}
