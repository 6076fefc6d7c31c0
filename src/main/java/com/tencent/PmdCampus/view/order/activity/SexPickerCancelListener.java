/*
 * Click listener that dismisses the picker fragment it was built with.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

class SexPickerCancelListener implements View.OnClickListener {
	final SexPickerFragment fragment;

	SexPickerCancelListener(SexPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}

}
