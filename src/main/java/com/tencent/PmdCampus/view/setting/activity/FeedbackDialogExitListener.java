/*
 * Click handler for a MessageDialog in FeedbackActivity that closes the dialog and then finishes
 * the activity, abandoning the feedback screen.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;

class FeedbackDialogExitListener implements DialogClickListener {

	final FeedbackActivity feedbackActivity;
	final MessageDialog dialog;

	FeedbackDialogExitListener(FeedbackActivity feedbackActivity,
                               MessageDialog dialog) {
		super();
		this.feedbackActivity = feedbackActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The dialog is dismissed before finish() so it is closed before the activity goes away.
		feedbackActivity.finish();
	}
}
