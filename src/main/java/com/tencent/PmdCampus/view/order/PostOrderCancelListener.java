/*
 * When the payment error dialog is cancelled by back press or an outside touch, it is dismissed
 * and the post-order activity finishes, just as DismissFinishClickListener does.
 */
package com.tencent.PmdCampus.view.order;

import android.content.DialogInterface;

class PostOrderCancelListener implements DialogInterface.OnCancelListener {
	final PostOrderActivity	activity;

	PostOrderCancelListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.paymentErrorDialog.dismiss();
		activity.finish();
	}
}
