/*
 * Keeps the CheckIDActivity next button's enabled state in step with canSubmit(), re-checking on
 * every text change after the base watcher's handling runs.
 */
package com.tencent.PmdCampus.view.setting.activity;

import com.tencent.PmdCampus.common.utils.ChangeWatcher;

class CheckIdTextWatcher extends ChangeWatcher {

	final CheckIDActivity checkIdActivity;

	CheckIdTextWatcher(CheckIDActivity checkIDActivity) {
		super();
		this.checkIdActivity = checkIDActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// The activity decides readiness, so this watcher holds no state of its own and only
		// mirrors the latest answer.
		checkIdActivity.nextButton.setEnabled(checkIdActivity.canSubmit());
	}

}
