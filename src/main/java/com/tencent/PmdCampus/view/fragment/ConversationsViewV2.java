/*
 * Callback contract a conversation-list view offers its presenter: it shows lists, updates single
 * rows, removes a row by key, toggles progress, and shows toasts through ToastView.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.presenter.im.model.conversation.Conversation;
import com.tencent.PmdCampus.view.ToastView;
import com.tencent.TIMMessage;
import com.tencent.TIMFriendFutureItem;

import java.util.List;

public interface ConversationsViewV2 extends ToastView {

    void showConversationsV2(List<Conversation> items);

    /**
     * Asks for a refresh of the friendship row. The answer comes back through
     * onGetFriendshipLastMessage.
     */
    void updateFriendshipMessage();

    void updateMessage(TIMMessage message);

    void onGetFriendshipLastMessage(TIMFriendFutureItem item, long lastRead);

    void removeConversation(String key);

    void updateTeamMemberMessage();

    void onGetTeamLastMessage(long lastRead);

    void showProgress(boolean progress);
}
