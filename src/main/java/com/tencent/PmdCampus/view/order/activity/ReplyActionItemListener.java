/*
 * Handles a choice in the menu shown for a reply. It closes the menu first, then acts on the
 * menu's selected index rather than on the position argument.
 */
package com.tencent.PmdCampus.view.order.activity;

import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.view.common.widget.ButtonListItemListener;

class ReplyActionItemListener implements ButtonListItemListener {
	final OrderDetailActivity activity;
	final Reply reply;

	ReplyActionItemListener(OrderDetailActivity activity, Reply reply) {
		super();
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public void onItemClick(int position) {
		activity.replyMenuDialog.dismiss();
		if (activity.replyMenuDialog.getSelectedIndex() == 0) {// 回复
			// Index 0 prefills the input with a reply prefix holding the author's nickname and
			// records that user as the target. Index 1 passes the reply to
			// OrderFacade.appealOrderReply, and any other index only dismisses.
			activity.focusReplyInput("回复 " + reply.getmUser().getNick() + ":");
			activity.replyTarget = reply.getmUser();
		} else if (activity.replyMenuDialog.getSelectedIndex() == 1) {
			OrderFacade.appealOrderReply(activity, activity, activity.show, activity.currentOrder, reply);
		} else {// cancel
			activity.replyMenuDialog.dismiss();
		}
	}
}
