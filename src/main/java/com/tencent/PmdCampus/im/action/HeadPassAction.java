/*
 * Sends the local broadcast BROADCAST_ACTION_HEAD_PASS with no extras. The message data stored by
 * the base class is not read.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.LocalBroadcastBuilder;
import com.tencent.PmdCampus.presenter.im.MessageInfo;

class HeadPassAction extends ActionBase
{
    HeadPassAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        LocalBroadcastBuilder.from(getContext()).setAction("BROADCAST_ACTION_HEAD_PASS").send();
    }
}
