package com.tencent.PmdCampus.module.message.listener;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.uaf.callback.AsyncCallback;

/**
 * Receives the successful results of a MessageRequest, one method per kind of call.
 */
public interface MessageListener extends AsyncCallback {

    void onGetMessage(MessageResult result);

    void onSendMsg(MessageResult result);

    void onConversation(MessageResult result);

    void onDeleteConversation(MessageResult result);

    void onQueryUnreadMsgNum(MessageResult result);

    void onGetMessageCount(MessageResult result);

    /** Results of the calls answered with a protocol body (group chat info, members, kick). */
    void onLoadData(ServerResponse result);
}
