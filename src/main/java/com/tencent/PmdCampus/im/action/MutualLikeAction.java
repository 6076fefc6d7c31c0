/*
 * Handles a mutual-like message. When message.b() is true, the message is passed to
 * message.k().a(). It then broadcasts BROADCAST_ACTION_BOTH_LIKE locally with message.g() as the
 * uid extra.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.presenter.im.LocalBroadcastBuilder;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;

class MutualLikeAction extends ActionBase
{
    MutualLikeAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        // Not null here, because ActionFactory returns NoopAction for a MessageInfo without a
        // message.
        TIMMessage message = data.getMessage();
        if (message.b())
        {
            message.k().a(message);
        }

        LocalBroadcastBuilder.from(getContext()).setAction("BROADCAST_ACTION_BOTH_LIKE")
                .putExtra("uid", message.g()).send();
    }
}
