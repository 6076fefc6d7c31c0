/*
 * Validates the notice text when the action bar button is tapped and submits it only if it passes.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.text.TextUtils;

import com.tencent.PmdCampus.view.ActionbarClickObserver;

class GroupNoticeActionListener implements ActionbarClickObserver {
	final EditGroupNoticeActivity activity;

	GroupNoticeActionListener(EditGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFackActionbarClick() {
		// Both checks use the trimmed text, length first: 101 characters is rejected, while "  hi
		// " trims to length 2 and is submitted. Text that is empty after trimming tells the user
		// to go back instead.
		if (activity.noticeEditText.getText().toString().trim().length() > 100) {
			activity.showSuperToast("超过允许长度", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		} else if (TextUtils.isEmpty(activity.noticeEditText.getText().toString().trim())) {
			activity.showSuperToast("不更新请点返回", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		} else {
			activity.submitNotice();
		}
	}
}
