/*
 * Declares a presenter that loads one page of a user's friend list.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.FriendListView;

public interface FriendListPresenter extends MvpPresenter<FriendListView> {

    void loadFriendList(String uid, int pageNum, int pageSize);
}
