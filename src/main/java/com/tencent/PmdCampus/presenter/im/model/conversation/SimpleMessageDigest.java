package com.tencent.PmdCampus.presenter.im.model.conversation;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * The last message of a conversation row: its one-line summary, its sender and its time.
 */
public class SimpleMessageDigest {
    private final TIMMessage message;

    public SimpleMessageDigest(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public String getSender() {
        return message == null ? "" : message.getSender();
    }

    /** Seconds since the epoch; 0 without a message. */
    public long getTime() {
        return message == null ? 0 : message.timestamp();
    }

    /** Text for text messages, the text field of custom ones, a bracketed kind for the others. */
    public String getSummary() {
        if (message == null || message.getElementCount() == 0) return "";
        TIMElem elem = message.getElement(0);
        if (elem.getType() == TIMElemType.Text) return ((TIMTextElem) elem).getText();
        if (elem.getType() == TIMElemType.Custom) return new MessageInfo((TIMCustomElem) elem).getText();
        if (elem.getType() == TIMElemType.Image) return "[图片]";
        if (elem.getType() == TIMElemType.Sound) return "[语音]";
        if (elem.getType() == TIMElemType.Face) return "[表情]";
        return "";
    }
}
