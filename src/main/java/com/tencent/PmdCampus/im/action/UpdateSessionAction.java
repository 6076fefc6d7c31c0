/*
 * Performs the same draft update as RedPacketAction, without the broadcast. A pending-red-packet
 * draft from ImUtils, seeded with message.k().i() only when message.k().j() is true, is stored
 * back with message.k().a().
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

class UpdateSessionAction extends ActionBase
{

    UpdateSessionAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        TIMMessage message = data.getMessage();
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
    }
}
