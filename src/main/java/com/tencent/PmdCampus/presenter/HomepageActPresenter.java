/*
 * Contract for shielding, unshielding and unliking users from a homepage screen, where each
 * request has a matching no-argument view callback that signals success.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.view.BaseView;

public interface HomepageActPresenter extends BasePresenter<HomepageActPresenter.View> {
	public void shieldUser(UGCBody ugcBody);
	public void removeShieldUser(UGCBody ugcBody);
	public void unLike(String uid);

	public interface View extends BaseView {
		public void onShieldUser();
		public void onRemoveShieldUser();
		public void onUnLike();
	}
}
