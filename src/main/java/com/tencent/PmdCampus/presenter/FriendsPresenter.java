/*
 * Presenter contract that loads a FriendshipView's friend list, latest friendship message and
 * suggested contacts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.FriendshipView;

public interface FriendsPresenter extends MvpPresenter<FriendshipView> {
    void loadFriends();
    void loadFriendshipLastMessage();
    void loadMayKnown();
}
