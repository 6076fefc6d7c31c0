/*
 * Handles a new red packet message. It stores a pending-red-packet draft from ImUtils through
 * message.k().a(), then broadcasts RedPackageDialogFragment params built from the message as a
 * local BROADCAST_ACTION_NEW_REDPACKET broadcast.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.LocalBroadcastBuilder;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.view.dialog.RedPackageDialogFragment;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

class RedPacketAction extends ActionBase
{
    RedPacketAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        MessageInfo data = this.data;

        TIMMessage message = data.getMessage();
        // When message.k().j() is true, message.k().i() is passed to setPendingRedPacket;
        // otherwise null is passed. Both branches store the result with a().
        if (message.k().j())
        {
            TIMMessageDraft extra = ImUtils.setPendingRedPacket(message.k().i(), true);
            message.k().a(extra);
        }
        else
        {
            TIMMessageDraft extra = ImUtils.setPendingRedPacket(null, true);
            message.k().a(extra);
        }

        RedPackageDialogFragment.Params params = new RedPackageDialogFragment.Params();
        // Missing num or num2 fields default to 0, and status is fixed at 2.
        params.myAmount = data.getIntField("num", 0);
        params.peerAmount = data.getIntField("num2", 0);
        params.peerHeadUrl = message.g();
        params.status = 2;

        LocalBroadcastBuilder.from(getContext()).setAction("BROADCAST_ACTION_NEW_REDPACKET")
                .putExtra("params", params).send();
    }
}
