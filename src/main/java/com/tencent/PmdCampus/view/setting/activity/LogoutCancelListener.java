/*
 * Cancel button of SettingActivity's logout confirmation dialog; it only closes the dialog,
 * leaving the session untouched.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class LogoutCancelListener implements DialogClickListener {

	final SettingActivity settingActivity;

	LogoutCancelListener(SettingActivity settingActivity) {
		super();
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		settingActivity.logoutDialog.dismiss();
	}

}
