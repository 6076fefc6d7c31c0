/*
 * Share-grid click handler that uses the order and key captured at construction instead of reading
 * them from the activity. It maps the position to a platform exactly as ShareDialogFragment does
 * and reuses that class's static URL, title and content builders. It then shares through the
 * activity's mWrapper and closes the dialog last.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.PmdCampus.module.order.dataobject.Order;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailActivity activity;
	final Order.OrderKey key;
	final Order order;
	final Dialog dialog;

	ShareItemClickListener(OrderDetailActivity activity, Order.OrderKey key, Order order, Dialog dialog) {
		super();
		this.activity = activity;
		this.key = key;
		this.order = order;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String url = ShareDialogFragment.getDetailUrl(activity, key);

		// Positions 0 to 3 give wechat, timeline, qzone and qq; a position of 4 or more throws.
		String platform = (new String[] { "wechat", "timeline", "qzone", "qq" })[position];
		String title = ShareDialogFragment.getShareTitle(activity, platform, order);
		String content = ShareDialogFragment.getShareContent(activity, platform, order);

		ShareDialogFragment.shareTo(platform, title, content, url, activity, activity.mWrapper);
		dialog.dismiss();
	}
}
