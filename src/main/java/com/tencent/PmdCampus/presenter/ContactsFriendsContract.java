/*
 * Defines the contract between the contacts-friends screen and its presenter: the presenter loads
 * contact friends and an invite code, and the view receives each result through a matching
 * callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface ContactsFriendsContract extends MvpPresenter<ContactsFriendsContract.ContactsFriendsView>{
    void loadContactsFriends();
    void loadInviteCode(String uid);

    interface ContactsFriendsView extends ToastView {
        void onGetContactsFriends(UserListResponse response);
        void onGetInviteCode(InviteResponse inviteResponse);
    }
}
