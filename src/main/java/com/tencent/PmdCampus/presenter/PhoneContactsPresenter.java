/*
 * Contract between the phone-contacts screen and its presenter. The presenter fetches friends
 * found in the contacts and an invite code, and the View receives each result.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface PhoneContactsPresenter extends BasePresenter<PhoneContactsPresenter.View> {
	void queryContactsFriends();

	void getInviteCode(String fromUserId);

	interface View extends BaseView {
		void onGetContactsFriends(UserListResponse friends);

		void onGetInviteCode(InviteResponse response);
	}
}
