/*
 * Receives the app's own install or upgrade broadcasts but takes no action on them.
 */
package com.tencent.PmdCampus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description : 应用自身安装，升级监听器
 */
public class InstallOrUpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
