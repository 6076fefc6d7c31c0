/*
 * Click handler for a row's message view: it logs a tracking event and opens a group chat
 * identified by the order maker's uid and the order creation time. The adapter's extractContent
 * supplies the text it passes along. It reads info.order, maker and ctime without checks.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.ChatOrderInfo;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;

class ChatClickListener implements View.OnClickListener{
	final HotActivityAdapter adapter;
	final ChatOrderInfo info;
	ChatClickListener(HotActivityAdapter adapter,ChatOrderInfo info){
		this.adapter=adapter;
		this.info=info;
	}

	@Override
	public void onClick(View v) {
		StatUtils.trackEvent(adapter.activity, "campus_squre_click_hot_chat");
		ChatActivity.launchGroupChat(adapter.activity, info.order.maker.uid, info.order.ctime.longValue(), adapter.extractContent(info.order.info));
	}

}
