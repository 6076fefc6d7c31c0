/*
 * Click handler on the order area of incoming rows. For order messages it opens
 * OrderDetailActivity with the message's order id and ctm, using launchShow for type 18 and
 * launchMe for the other order types. Input panels are hidden on every click, order or not.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class OrderCardClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    OrderCardClickListener(ChatMessageAdapter adapter, MessageEntity
        message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    public void onClick(View view)
    {
        if(adapter.isOrderMessage(message))
        {
            String s = message.getOrderId();
            long l = message.getOrderCtm();
            if(message.getMsgType().intValue() == 18)
            {
                OrderDetailActivity.launchShow(adapter.chatActivity, s, l);
            } else
            {
                OrderDetailActivity.launchMe(adapter.chatActivity, s, l);
            }
        }
        adapter.hideInputPanel();
    }
}
