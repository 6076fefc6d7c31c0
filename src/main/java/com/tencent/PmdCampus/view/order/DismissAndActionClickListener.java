/*
 * Dialog button handler that closes the activity's titled dialog and then submits the order, so
 * the dialog is already gone when submission starts.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissAndActionClickListener implements DialogClickListener {
	final PostOrderActivity	activity;

	DismissAndActionClickListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.titledDialog.dismiss();
		activity.submitOrder();
	}
};
