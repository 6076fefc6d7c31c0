/*
 * Click listener that closes the dial dialog it was built with, whichever view is tapped.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DialDialogFragment dialog;

	DismissClickListener(DialDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
