/*
 * Copies the text captured at construction to the clipboard on a long press of any view it is
 * attached to. Returning true marks the long press as handled.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.ClipboardUtils;

class OrderTextLongClickListener implements View.OnLongClickListener {
	final OrderDetailActivity activity;
	final String text;

	OrderTextLongClickListener(OrderDetailActivity activity, String text) {
		super();
		this.activity = activity;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View v) {
		ClipboardUtils.copyToClipboard(activity, text);
		return true;
	}

}
