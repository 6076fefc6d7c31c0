/*
 * Same behaviour as OrderCardClickListener, attached to the content layout of own rows. Order
 * messages open OrderDetailActivity with their order id and ctm, through launchShow for type 18
 * and launchMe otherwise. Every click, order or not, ends by hiding the input panels.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.module.message.dao.MessageEntity;
import com.tencent.PmdCampus.view.order.activity.OrderDetailActivity;

class OrderDetailClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;
    final MessageEntity message;

    OrderDetailClickListener(ChatMessageAdapter adapter, MessageEntity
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
