/*
 * Handles a tap on one reply: when the reply author's encoded uid matches the signed-in session's,
 * the adapter's listener is asked to delete it, otherwise to reply to it. Nothing happens when the
 * adapter has no listener set.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.user.UserSession;

/**
 * 回复的点击监听器：自己的回复触发删除，他人的回复触发回复
 */
class ReplyClickListener3 implements android.view.View.OnClickListener {
	final Reply reply;
	final ReplyAdapter2 adapter;

	ReplyClickListener3(ReplyAdapter2 adapter, Reply reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.equals(reply.getmUser().getEncodeUid(), UserSession.getInstance(adapter.activity).getEncodeUid())) {
			// 删除自己的回复
			if (adapter.replyListener != null) {
				adapter.replyListener.onDelClick(reply);
			}
		} else {
			if (adapter.replyListener != null) {
				adapter.replyListener.onReplyClick(reply);
			}
		}
	}
}
