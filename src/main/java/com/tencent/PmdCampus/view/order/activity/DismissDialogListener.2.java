package com.tencent.PmdCampus.view.order.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
class DismissDialogListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Dialog dialog;

	DismissDialogListener(OrderDetailActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
}
