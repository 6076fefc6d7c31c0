/*
 * Contract for registration: doRegiste sends the stored profile, and the view hears
 * registeSuccess.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BaseView;

public interface RegistePresenter extends BasePresenter<RegistePresenter.View> {

	interface View extends BaseView{
		void registeSuccess();
	}
	
	void doRegiste();
}
