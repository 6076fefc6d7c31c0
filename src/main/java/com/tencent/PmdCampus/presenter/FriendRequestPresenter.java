/*
 * Contract for a friend-request screen presenter: load requests, remove one by numeric identifier,
 * accept one by uid.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.FriendRequestView;

public interface FriendRequestPresenter extends MvpPresenter<FriendRequestView> {

    public void loadFriendRequests();

    public void removeFriendRequest(long identifier);

    public void acceptFriendRequest(String uid);

}
