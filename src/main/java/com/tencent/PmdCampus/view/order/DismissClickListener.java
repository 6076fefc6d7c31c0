/*
 * Dialog button handler that only closes the post-order activity's titled dialog and leaves the
 * activity and the order untouched.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissClickListener implements DialogClickListener {
	final PostOrderActivity	activity;

	DismissClickListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.titledDialog.dismiss();
	}
};
