/*
 * Contract between a screen that shows one popo and its presenter: the presenter fetches that
 * popo's details or sends a thumb action, and reports back through the View callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.QueryPopDetailResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface QueryPopDetailPresenter extends BasePresenter<QueryPopDetailPresenter.View> {

	interface View extends BaseView{
		void showPopoDetial(QueryPopDetailResponse response);
		void queryPopDetailError();
		void onThumbSuccess();
		void onThumbFaild();
	}

	void queryPopoDetial(String popoId);
	void thumbPopo(String popoId,String type);
}
