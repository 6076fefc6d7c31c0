/*
 * Receives batches of new instant messages and walks every element of each message. Text elements
 * raise a toast. A message with text or image elements is passed whole to MessageDispatcher as a
 * text or image message. Each custom element is decoded, shown in toasts, wrapped in a
 * CustomMessage and dispatched as a system message only when it is valid. A message can therefore
 * reach several dispatch calls: one per kind for text and image, plus one per valid custom
 * element.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.view.IMView;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;

import java.util.List;

class IMMessageListener implements TIMMessageListener {
    private final IMView mIMView;
    private final MessageDispatcher mDispatcher;

    public IMMessageListener(IMView mIMView) {
        this.mIMView = mIMView;
        mDispatcher = new MessageDispatcher();
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Every message of the batch is handled.
        for (TIMMessage message : list) {
            handleMessage(message);
        }
        return false;
    }

    private void handleMessage(TIMMessage message) {
        // A text or image message is dispatched once, however many matching elements it holds.
        boolean textDispatched = false;
        boolean imageDispatched = false;
        // Elements are read by index. A message with no elements dispatches nothing.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();

            if (elemType == TIMElemType.Text) {
                //处理文本消息
                mIMView.showToast("收到消息:" + ((TIMTextElem) elem).getText());
                // The whole message is dispatched, not the element, so later text elements only
                // add toasts.
                if (!textDispatched) {
                    mDispatcher.dispatchTextMessage(message);
                    textDispatched = true;
                }

            } else if (elemType == TIMElemType.Image) {
                //处理图片消息
                if (!imageDispatched) {
                    mDispatcher.dispatchImageMessage(message);
                    imageDispatched = true;
                }

            } else if (elemType == TIMElemType.Custom) {
                //处理自定义消息
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // The payload and ext bytes are turned into strings with the platform default
                // charset.
                String data = new String(customElem.getData());
                String desc = customElem.getDesc();
                String ext = new String(customElem.getExt());
                mIMView.showToast("收到CustomElem: " + data + " " + desc + " " + ext);
                mIMView.showToast("来自: " + message.getSender());

                CustomMessage customMessage = new CustomMessage(customElem);
                // An invalid custom element is still shown in the toasts but is not dispatched.
                // Each valid custom element produces its own dispatch call.
                if (customMessage.isValid()) {
                    mDispatcher.dispatchSystemMessage(message, customMessage);
                }
            }
        }
    }

}
