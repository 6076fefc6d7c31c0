/*
 * Friends-screen contract covering the friend list, the latest friendship notice and may-know
 * suggestions.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.MyFriendsView;

public interface MyFriendsPresenter extends BasePresenter<MyFriendsView> {

    void getFriends();

    void getFriendshipLastMessage();

    void getMayKnown();

}
