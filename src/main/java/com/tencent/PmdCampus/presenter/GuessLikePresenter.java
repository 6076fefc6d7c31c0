/*
 * Contract between a guess-like screen and its presenter: the presenter fetches candidate users or
 * submits one guess by uid, and the view receives each response.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface GuessLikePresenter extends BasePresenter<GuessLikePresenter.View>{

	void getGuessUsers();

	void guess(String uid);

	interface View extends BaseView {
		void onGetGuessUser(GuessLikeResponse guessLikeResponse);

		void onGuessResult(GuessResultResponse guessResultResponse);
	}
}
