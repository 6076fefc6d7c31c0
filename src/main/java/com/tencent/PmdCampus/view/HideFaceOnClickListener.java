/*
 * Click listener that collapses the face panel of the given SendBannerActivity2 whenever its view
 * is tapped.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class HideFaceOnClickListener implements View.OnClickListener {
	final SendBannerActivity2 activity;

	HideFaceOnClickListener(SendBannerActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideFacePanel();
	}
}
