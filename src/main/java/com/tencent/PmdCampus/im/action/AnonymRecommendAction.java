/*
 * Sends a local BROADCAST_ACTION_ANONYM_RECOMMEND broadcast carrying the group name and id. It
 * only sends while server time minus message.c() is below 300.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;
import android.content.Intent;

import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;
import com.tencent.qalsdk.core.NetConnInfoCenter;

class AnonymRecommendAction extends ActionBase
{
    AnonymRecommendAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        MessageInfo data = this.data;
        TIMMessage message = data.getMessage();
        // For example, server time 1000 and c() 800 differ by 200, so the broadcast is sent; c()
        // 600 gives 400, so nothing is sent.
        long now = NetConnInfoCenter.getServerTime();
        // only broadcast for recent messages
        if (now - message.c() < 300L)
        {
            Intent intent = new Intent("BROADCAST_ACTION_ANONYM_RECOMMEND");
            intent.putExtra("group_name", data.getName());
            intent.putExtra("group_id", data.getGroupId());

            android.support.v4.content.LocalBroadcastManager
                    .getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
