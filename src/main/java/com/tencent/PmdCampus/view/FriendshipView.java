/*
 * Friend list callbacks: indexed contacts, may-know SpecialContact suggestions, and the latest
 * TIMFriendFutureItem with its unread count; updateFriendshipMessage takes no arguments at all.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.IndexedContact;
import com.tencent.PmdCampus.presenter.im.SpecialContact;

import java.util.List;

public interface FriendshipView extends ToastView {
    void showFriends(List<IndexedContact> friends);

    void showMayKnown(List<SpecialContact> mayKnownContacts);

    void onGetFriendshipLastMessage(com.tencent.TIMFriendFutureItem lastMsg, long unreadCount);

    void updateFriendshipMessage();
}
