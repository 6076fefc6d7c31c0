/*
 * New-friends contract: list requests, accept or refuse one by identify, and mark messages read by
 * seq.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.NewFriendListView;

public interface NewFriendListPresenter extends BasePresenter<NewFriendListView> {
    //获取新的朋友列表
    void getNewFriends();
    //接收请求
    void acceptFriend(String identify);
    //拒绝请求
    void refuseFriend(String identify);
    //已读
    void readFriendshipMessage(long seq);
}
