/*
 * Click handler that asks the post-order activity to reapply its mode layout; it holds no state of
 * its own.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;

class PostOrderClickListener implements View.OnClickListener {
	final PostOrderActivity	activity;

	PostOrderClickListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.applyModeLayout();
	}
}
