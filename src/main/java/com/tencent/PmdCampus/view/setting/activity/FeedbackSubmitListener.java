/*
 * Handles the fake action bar's submit click for FeedbackActivity: it reads the content box,
 * checks its length and whether it is blank, and either shows an error toast or hands the trimmed
 * text to submitFeedback().
 */
package com.tencent.PmdCampus.view.setting.activity;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.ActionbarClickObserver;

class FeedbackSubmitListener implements ActionbarClickObserver {

	final FeedbackActivity feedbackActivity;

	FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
		super();
		this.feedbackActivity = feedbackActivity;
	}

	@Override
	public void onFackActionbarClick() {
		// While a submission is in flight, clicks are ignored, so repeated taps cannot post twice.
		if (!feedbackActivity.posting) {
			String content = feedbackActivity.mEtContent.getText().toString();
			// The 200-character limit is checked on the untrimmed text, so 195 letters plus 10
			// trailing spaces (205) is rejected even though the trimmed text would fit.
			if (content.length() > 200) {
				feedbackActivity.showToast(R.string.feedback_activity_error_too_long);
			} else {
				String trimContent = content.trim();
				// Text made only of whitespace trims to empty and gets the empty-content toast
				// instead of being sent.
				if (trimContent.equals("")) {
					feedbackActivity.showToast(R.string.feedback_activity_error_empty);
				} else {
					feedbackActivity.submitFeedback(trimContent);
				}
			}
		}
	}
}
