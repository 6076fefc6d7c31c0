/*
 * Click handler for a hot-activity row: it logs a tracking event and opens the order detail screen
 * for the order maker's uid and the order creation time. HotActivityAdapter attaches it only when
 * info.order is non-null, but maker and ctime are read without checks.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.ChatOrderInfo;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class OrderClickListener implements View.OnClickListener{

	 final ChatOrderInfo info;
	 final HotActivityAdapter adapter;
	 OrderClickListener(HotActivityAdapter adapter,ChatOrderInfo info){
		 this.adapter=adapter;
		 this.info=info;
	 }
	@Override
	public void onClick(View v) {
		StatUtils.trackEvent(adapter.activity, "campus_square_hotchat_enter_order_detail");
		OrderDetailActivity.launchMe(adapter.activity, info.order.maker.uid, info.order.ctime.longValue());
	}

}
