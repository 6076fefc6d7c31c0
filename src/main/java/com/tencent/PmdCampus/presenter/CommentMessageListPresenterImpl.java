/*
 * Pages messages from one C2C conversation, selected by receiver, into a MessageListView.
 * loadMessages records the refresh flag and the current last message, then makes a pageSize
 * request with this presenter as the callback. onSuccess hands the returned list to
 * handleMessages, which converts each message and updates the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.BaseMessage;
import com.tencent.PmdCampus.view.MessageListView;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.List;

public class CommentMessageListPresenterImpl extends BasePresenterImpl<MessageListView>
    implements CommentMessageListPresenter, TIMValueCallBack {

    private boolean isRefresh;
    private TIMConversation conversation;
    private TIMMessage lastMessage;
    /**
     * A page returning fewer than this many messages turns load-more off.
     */
    private int pageSize = 10;
    private com.google.gson.Gson gson;

    public CommentMessageListPresenterImpl(String receiver) {
        conversation = TIMManager.b().a(TIMConversationType.C2C, receiver);
        gson = new com.google.gson.Gson();
    }

    @Override public void markRead() {
        conversation.g();
    }

    public void handleMessages(List<TIMMessage> messageList) {
        // An empty page leaves lastMessage as it was. A non-empty page stores its last element,
        // which the next loadMessages passes on with the request.
        if (!messageList.isEmpty()) {
            lastMessage = CollectionUtils.getLast(messageList);
        }
        List<BaseMessage> messages = new ArrayList<>();
        for (TIMMessage msg : messageList) {
            // Messages for which createMessage returns null are left out of what the view shows.
            // The load-more check below still counts them, because it uses the raw page size.
            BaseMessage baseMessage = BaseMessage.createMessage(msg, gson);
            if (baseMessage != null) {
                messages.add(baseMessage);
            }
        }
        if (isViewAttached()) {
            // The list is replaced, not appended to, when refreshing or when no page has given a
            // cursor yet.
            getMvpView().showMessages(messages, lastMessage == null || isRefresh);
            // For example, 10 raw messages keep load-more on, while 9 turn it off.
            getMvpView().enableLoadMore(messageList.size() < pageSize ? false : true);
        }
    }

    @Override public void loadMessages(boolean isRefresh) {
        if (isRefresh) {
            // Clearing lastMessage makes the next request start with no previous message.
            lastMessage = null;
        }
        this.isRefresh = isRefresh;
        conversation.a(pageSize, lastMessage, this);
    }

    /**
     * Errors are only logged; the view is not told, so it keeps its current list and load-more
     * state.
     */
    @Override public void onError(int code, String msg) {
        LogUtils.logError("CommentMessageList", "error=" + code + ", reason=" + msg);
    }

    @Override public void onSuccess(Object result) {
        handleMessages((List<TIMMessage>) result);
    }
}
