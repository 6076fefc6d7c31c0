/*
 * Contract for a presenter that loads users by id and likes a user, together with the UserView it
 * reports to. The view's callbacks carry user lists, like results keyed by uid, and BB or gift
 * lists with their totals.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface UserPresenter extends MvpPresenter<UserPresenter.UserView> {
	void queryUsers(List<String> ids);

	void likeUser(String uid);


	interface UserView extends ToastView {

		void showUsers(List<User> users);

		void queryUserFailed(Long code, String errorMessage);

		void likeError(String uid);

		void likeEachSuccess(String uid, int likeStatus);

		void updateBB(String owner, List<BB> gifts, int bbTotal);

		void updateGift(String owner, List<BB> gifts, int bbTotal);
	}

}
