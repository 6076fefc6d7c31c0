/*
 * Contract between a chat screen and its presenter, covering drafts, message loading and read
 * state, and sending text, faces, images, voice and red packets. The outer interface is the
 * presenter side, bound to a ChatView. The nested ChatScreen lists the operations a screen offers
 * back, such as showing, adding and removing messages, setting titles, managing input, and
 * reporting whether it is loading.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMMessage;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.presenter.im.Draft;
import com.tencent.PmdCampus.presenter.im.GroupMemberItem;
import com.tencent.PmdCampus.presenter.im.MessageSender;
import com.tencent.PmdCampus.view.ChatView;

import java.util.List;

public interface ChatPresenter2 extends MvpPresenter<ChatView> {

    void loadDraft(int type, String id);

    /**
     * A negative unreadCount asks for the unread divider and a page of 100.
     */
    void loadMessages(int unreadCount, long time);

    void sendFace(CampusFace face);

    /**
     * The presenter keeps a Draft through setDraft and getDraft. The screen has a matching pair,
     * restoreDraft and getDraft, so a draft can move either way.
     */
    void setDraft(Draft draft);

    void setAnonymInfo(GroupMemberItem anonymInfo);

    void markAllAsRead();

    void saveMessage(TIMMessage message);

    void previewImage(TIMMessage message, List<TIMMessage> reversedDifferences);

    void checkFriendship(String nameCard);

    /**
     * Takes the raw input text and a flag for a pending red packet, not a Draft object.
     */
    void saveDraft(String text, boolean pendingRedPacket);

    int getLoadedCount();

    void checkDroppingAnimations(List<MessageSender> senders);

    void sendOriginalImage(String path);

    void sendVoice(String path, long duration);

    /**
     * hasManyUnreadMessages and getLoadedCount expose the presenter's loading state as values the
     * screen can query.
     */
    boolean hasManyUnreadMessages();

    void sendText(String q);

    void loadTitle();

    void sendImage(String path);

    Draft getDraft();

    void fetchRedPacket(String packetId);

    void resetLastMessage();

    void openRedPacket(String packetId);

    void sendMessage(TIMMessage message);

    /**
     * Screen-side operations of the same chat contract.
     */
    interface ChatScreen {

    void loadHistory();

    void updateTimestamp(int cardType, long timeInterval);

    void sendCustomMessage(int postType, String text);

    void sendFace(CampusFace item);

    void restoreDraft(Draft draft);

    void showMemberInfo(GroupMemberItem item);

    void addMessage(TIMMessage msg);

    void showMessages(TIMMessage lastMessageId, List<TIMMessage> newMessages);

    void setTitle(String title);

    void setLastReadTime(String nickname, long lastReadTime);

    void setSettingFlag(String key, boolean open);

    void showMessageList(List<MessageSender> messages);

    int getMessageCount();

    void removeMessage(TIMMessage msg);

    void showError(String msg);

    void setInputText(String text);

    boolean isLoading();

    void scrollToBottom();

    void showTag(String tag);

    Draft getDraft();

    void setGroupName(String customGroupName);

    void clearInput();

    void showNewMessageTip(String content);
    }
}
