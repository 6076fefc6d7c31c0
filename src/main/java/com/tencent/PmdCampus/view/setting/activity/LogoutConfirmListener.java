/*
 * Confirm button of SettingActivity's logout dialog: it closes the dialog and starts a logout
 * through UserSession, using the activity as both context and callback.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class LogoutConfirmListener implements DialogClickListener {

	final SettingActivity settingActivity;

	LogoutConfirmListener(SettingActivity settingActivity) {
		super();
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		settingActivity.logoutDialog.dismiss();
		// The activity is passed twice, as context and as the receiver of the result.
		UserSession.logout(settingActivity, settingActivity);
	}

}
