/*
 * Handles a choice in the reply delete menu, reading the menu's selected index rather than the
 * position argument.
 */
package com.tencent.PmdCampus.view.order.activity;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.view.common.widget.ButtonListItemListener;

class ReplyDeleteItemListener implements ButtonListItemListener {
	final OrderDetailActivity activity;
	final Reply reply;

	ReplyDeleteItemListener(OrderDetailActivity activity, Reply reply) {
		super();
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public void onItemClick(int position) {
		activity.deleteMenuDialog.dismiss();
		// Index 0 records a statistics event and hands the reply and the current order to
		// OrderFacade.appealOrderReply; any other index only dismisses.
		if (activity.deleteMenuDialog.getSelectedIndex() == 0) {
			StatUtils.trackEvent(activity, "campus_feeds_detail_reply_delete");
			OrderFacade.appealOrderReply(activity, activity, activity.show, activity.currentOrder, reply);
		} else {// cancel
			activity.deleteMenuDialog.dismiss();
		}
	}
}
