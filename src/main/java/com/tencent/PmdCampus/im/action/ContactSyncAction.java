/*
 * Queues an AlertBroadcaster for the message on the shared AlertQueue. The queue's paused flag is
 * set first, to true when the app is in the background, so the flag is current before the new
 * alert is enqueued.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.comm.utils.AppForegroundTracker;
import com.tencent.PmdCampus.alert.AlertBroadcaster;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.presenter.im.MessageInfo;

class ContactSyncAction extends ActionBase
{
    ContactSyncAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        Context context = getContext();

        AlertQueue alert = AlertQueue.getInstance(context);
        alert.setPaused(!AppForegroundTracker.getInstance().isForeground());
        alert.enqueue(new AlertBroadcaster(context, data.getMessage()));
    }
}
