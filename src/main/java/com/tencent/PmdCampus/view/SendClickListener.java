/*
 * Send-button listener that passes the activity's trimmed input text to its sendBtnListener,
 * without clearing the box.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final SendBannerActivity2 activity;

	SendClickListener(SendBannerActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendBtnListener.onSendBtnClick(activity.mEtContent.getText().toString().trim());
	}

}
