/*
 * Updates FeedbackActivity as the user types: the counter label is refreshed with the current
 * length and the post button is enabled only while the box holds at least one character. The
 * before- and after-change callbacks are left empty.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.PmdCampus.R;

class FeedbackTextWatcher implements TextWatcher {

	final FeedbackActivity feedbackActivity;

	FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
		super();
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		// The raw current length, not a remaining count, is passed into the setting_feedback_left
		// format string.
		feedbackActivity.leftNumView.setText(feedbackActivity.getString(R.string.setting_feedback_left, length));
		// Length is never negative, so the two branches cover every case: any text enables
		// posting, an empty box disables it.
		if (length > 0) {
			feedbackActivity.postButton.setEnabled(true);
		} else if (length == 0) {
			feedbackActivity.postButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
