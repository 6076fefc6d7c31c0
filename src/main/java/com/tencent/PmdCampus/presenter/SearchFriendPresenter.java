/*
 * Contract for a presenter that pages user search results and fetches invite codes for an
 * InviteView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.InviteView;

public interface SearchFriendPresenter extends MvpPresenter<InviteView> {

    public void searchUsers(String inputKey, boolean clean);

    public void getInviteCode(String userId);
}
