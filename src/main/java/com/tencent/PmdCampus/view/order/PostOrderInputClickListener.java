/*
 * Click handler for a post-order input field that closes the activity's recent popup on every tap.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;

class PostOrderInputClickListener implements View.OnClickListener {

	final PostOrderActivity	activity;

	PostOrderInputClickListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissRecentPopup();
	}
}
