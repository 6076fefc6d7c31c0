/*
 * Text watcher that keeps the post-order right and next buttons enabled exactly while the activity
 * reports any input, checked again on every change.
 */
package com.tencent.PmdCampus.view.order;

import com.tencent.PmdCampus.common.utils.ChangeWatcher;

class PostOrderTextWatcher extends ChangeWatcher {

	final PostOrderActivity	activity;

	PostOrderTextWatcher (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.rightButton.setEnabled(activity.hasAnyInput());
		activity.nextButton.setEnabled(activity.hasAnyInput());
	}
}
