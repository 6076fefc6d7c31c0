/*
 * Tap on the reply button: it records a statistics event, then focuses the reply input with no
 * prefilled prefix.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;

class ReplyClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;

	ReplyClickListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StatUtils.trackEvent(activity, "campus_feeds_detail_reply_click");
		activity.focusReplyInput(null);
	}
}
