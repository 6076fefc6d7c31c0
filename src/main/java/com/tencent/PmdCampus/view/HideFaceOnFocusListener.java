/*
 * Focus listener that collapses the face panel of a SendBannerActivity2 when its view gains focus;
 * losing focus does nothing.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class HideFaceOnFocusListener implements View.OnFocusChangeListener {
	final SendBannerActivity2 activity;

	HideFaceOnFocusListener(SendBannerActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.hideFacePanel();
		}
	}

}
