/*
 * Chat screen callbacks: it receives MessageSender lists, single incoming TIMMessage objects, a
 * title, a draft and red packet data, switches progress and load-more on or off, and exposes start
 * and finish so the screen can be opened or closed through this interface.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.RedPacketResponse;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.TIMMessage;

import java.util.List;

public interface ChatView extends ToastView {
    void showProgress(boolean show);

    void setLoadMoreEnabled(boolean enable);

    void showMessages(List<MessageSender> items, boolean toBottom);

    void refreshMessages();

    void onMessageReceived(TIMMessage chatMessage);

    void setTitle(CharSequence title);

    void startDroppingForC2C(List<String> tmpPairs);

    void setDraft(String draft);

    void showRedPacket(RedPacketResponse redPacketRsp);

    void onRedPacketOpened();

    void start();

    void finish();
}
