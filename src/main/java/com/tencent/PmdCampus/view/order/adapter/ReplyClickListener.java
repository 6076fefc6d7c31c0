/*
 * Click handler that behaves the same as ReplyButtonClickListener: it logs the reply event, then
 * opens order detail for the message's uid and order creation time.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class ReplyClickListener implements View.OnClickListener {

    final ReplyAdapter adapter;

    final MessageEntity message;

    ReplyClickListener(ReplyAdapter adapter, MessageEntity message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        StatUtils.trackEvent(adapter.activity, "campus_reply_click_reply");

        // The type is null-checked before intValue(), so a missing type takes the launchMe branch
        // instead of failing. The order creation time has no such check.
        if (message.getType() != null && message.getType().intValue() == 1) {
            OrderDetailActivity.launchShow(
                adapter.activity, message.getUid(), message.getOrderCtm().longValue());
        } else {
            OrderDetailActivity.launchMe(adapter.activity, message.getUid(),
                message.getOrderCtm().longValue());
        }
    }

}
