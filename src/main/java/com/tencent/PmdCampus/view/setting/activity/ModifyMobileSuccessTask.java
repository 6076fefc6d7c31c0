/*
 * Runnable that finishes CheckMobileActivity after a successful mobile change. It closes the
 * progress dialog, shows a success alert, stores the new mobile in UserInfoPrefs and returns
 * RESULT_OK with the entered code and number before finishing.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.app.Activity;
import android.content.Intent;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;

class ModifyMobileSuccessTask implements Runnable {

	final CheckMobileActivity checkMobileActivity;

	ModifyMobileSuccessTask(CheckMobileActivity checkMobileActivity) {
		super();
		this.checkMobileActivity = checkMobileActivity;
	}

	@Override
	public void run() {
		checkMobileActivity.dismissProgressDialog();
		checkMobileActivity.showSuperToast(R.string.check_mobile_activity_modify_mobile_success,
				de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		// The stored value comes from the activity's mobile field, while the result intent reads
		// the input boxes afresh.
		UserInfoPrefs.setUserMobile(checkMobileActivity, checkMobileActivity.mobile);
		// Both extras are taken through ViewUtils.getTrimmedText with true, so surrounding
		// whitespace the user typed is not handed back to the caller.
		Intent intent = new Intent()
				.putExtra("security_code", ViewUtils.getTrimmedText(checkMobileActivity.securityCodeInput, true))
				.putExtra("mobile", ViewUtils.getTrimmedText(checkMobileActivity.mobileInput, true));
		// setResult must come before finish() for the caller's onActivityResult to see RESULT_OK
		// and this intent.
		checkMobileActivity.setResult(Activity.RESULT_OK, intent);
		checkMobileActivity.finish();
	}

}
