/*
 * Receives pending TIMFriendFutureItem entries and is told which uin was accepted.
 */
package com.tencent.PmdCampus.view;

import java.util.List;

/**
 * 陌生人申请添加好友
 */
public interface FriendRequestView extends ToastView {
    void onGetFriendshipMessage(List<com.tencent.TIMFriendFutureItem> msgs);

    void onAcceptFriend(String uin);
}
