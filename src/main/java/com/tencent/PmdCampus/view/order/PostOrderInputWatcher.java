/*
 * Text watcher for the post-order input. On each change it enables the right and next buttons only
 * while the activity reports any input, and it toggles the recent popup.
 */
package com.tencent.PmdCampus.view.order;

import com.tencent.PmdCampus.common.utils.ChangeWatcher;

class PostOrderInputWatcher extends ChangeWatcher {
	final PostOrderActivity	activity;

	PostOrderInputWatcher (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.rightButton.setEnabled(activity.hasAnyInput());
		activity.nextButton.setEnabled(activity.hasAnyInput());

		// Typing hides the popup; clearing the field brings it back, but only when isOneHelper is
		// true.
		if ( s.length() > 0 ) {
			activity.dismissRecentPopup();
		} else if ( activity.isOneHelper() ) {
			activity.showRecentPopup();
		}
	}
}
