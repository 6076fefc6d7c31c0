/*
 * Turns order broadcasts into on-screen alerts for the hosting activity, acting only while the
 * notify preference is on. An unread-message broadcast shows a clickable toast, but only when the
 * app is in the foreground. An order-change broadcast shows a clickable toast in the foreground,
 * or a system notification otherwise. A missing string extra or a zero time suppresses the alert.
 */
package com.tencent.PmdCampus.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.AppForegroundUtils;
import com.tencent.PmdCampus.common.utils.NotificationUtils;
import com.tencent.PmdCampus.module.pref.SystemPrefs;

class OrderBroadcastReceiver extends BroadcastReceiver {
	final AsyncActivity activity;

	OrderBroadcastReceiver(AsyncActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("campus_broadcast_action_unread_message")) {
			if (SystemPrefs.getNotify(activity)) {
				String orderStateChangeContent = intent.getStringExtra("orderStateChangeContent");
				String orderUid = intent.getStringExtra("orderUid");
				long orderCtm = intent.getLongExtra("orderCtm", 0);
				int orderType = intent.getIntExtra("orderType", 0);
				// A zero time means the extra was absent, since 0 is the default passed to
				// getLongExtra.
				if (orderUid != null && orderCtm != 0 && orderStateChangeContent
						!= null && AppForegroundUtils.isAppForeground(context)) {
					activity.showClickSuperToast(orderStateChangeContent,
							new com.github.johnpersano.supertoasts.util.OnClickWrapper("supercardtoast", new OrderShowClickListener(
							this, orderType, orderUid,orderCtm)));
				}
			}
		} else if (intent.getAction().equals("campus_broadcat_action_order_change")) {
			if (SystemPrefs.getNotify(activity)) {
				String content = intent.getStringExtra("content");
				String orderUid = intent.getStringExtra("orderUid");
				long orderCtm = intent.getLongExtra("orderCtime", 0);
				if (content != null && orderUid != null && orderCtm != 0) {
					if (AppForegroundUtils.isAppForeground(context)) {
						activity.showClickSuperToast(content,
								new com.github.johnpersano.supertoasts.util.OnClickWrapper("supercardtoast", new OrderMeClickListener(this, orderUid, orderCtm)));
					} else {
						NotificationUtils.showNotification(context, context.getString(R.string.app_name), content, null);
					}
				}
			}
			// The shake runs for every order-change broadcast, even when notifications are off or
			// extras are missing.
			activity.shake();
		}
	}
}
