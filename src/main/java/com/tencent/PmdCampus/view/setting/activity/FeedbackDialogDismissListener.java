/*
 * Dismiss-only click handler for a MessageDialog shown from FeedbackActivity. Unlike
 * FeedbackDialogExitListener, it leaves the activity open so the user can keep editing.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;

class FeedbackDialogDismissListener implements DialogClickListener {

	final FeedbackActivity feedbackActivity;
	final MessageDialog dialog;

	FeedbackDialogDismissListener(FeedbackActivity feedbackActivity,
                                  MessageDialog dialog) {
		super();
		this.feedbackActivity = feedbackActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
