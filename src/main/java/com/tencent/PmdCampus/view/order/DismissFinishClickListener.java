/*
 * Dialog button handler that closes the payment error dialog and then finishes the post-order
 * activity, so the dialog is dismissed before its activity goes away.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissFinishClickListener implements DialogClickListener {
	final PostOrderActivity	activity;

	DismissFinishClickListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.paymentErrorDialog.dismiss();
		activity.finish();
	}
}
