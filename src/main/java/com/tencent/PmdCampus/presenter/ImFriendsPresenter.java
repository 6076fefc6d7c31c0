/*
 * Declares a presenter that loads one page of a user's friend list.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.HisFriendsView;

public interface ImFriendsPresenter extends BasePresenter<HisFriendsView> {
    void getFriendList(String userId, int gender, int pageIndex);
}
