/*
 * Receives the hotfix-installed broadcast that SettingActivity registers, closes its progress
 * dialog and toasts whether the patch download succeeded.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HotfixInstallReceiver extends BroadcastReceiver {

	final SettingActivity settingActivity;

	HotfixInstallReceiver(SettingActivity settingActivity) {
		super();
		this.settingActivity = settingActivity;
	}

	@Override
	public void onReceive(Context context, Intent data)
	{
		// The dialog is closed before the intent is checked, so even a null intent ends the
		// spinner, just without a toast.
		settingActivity.progressDialog.dismiss();
		if (data != null) {
			// A missing "success" extra defaults to false and is reported as a failure.
			boolean success = data.getBooleanExtra("success", false);
			if (success)
			{
				settingActivity.showToast("下载补丁包成功, 请重启应用");
			}
			else
			{
				settingActivity.showToast("下载补丁包失败, 请稍候重试");
			}
		}
	}
}
