/*
 * On every change to the complaint box, updates the activity's counter text and enables the post
 * button only while the box has text.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.PmdCampus.R;

class ComplaintTextWatcher implements TextWatcher {

	final OrderComplaintActivity activity;

	ComplaintTextWatcher(OrderComplaintActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		// The current length, not the number of characters left, goes into the
		// setting_feedback_left string.
		activity.leftNumView.setText(activity.getString(R.string.setting_feedback_left, length));
		// Emptying the box, for example by deleting every character, disables posting again.
		activity.postButton.setEnabled(length > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
