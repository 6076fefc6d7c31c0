/*
 * Handles a passed verification. It saves the message's element id and text as the auth title and
 * content, records a reward status and an auth status, and sends a local
 * BROADCAST_ACTION_VERTIFY_PASS broadcast.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.utils.AppForegroundTracker;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.presenter.im.LocalBroadcastBuilder;
import com.tencent.PmdCampus.presenter.im.MessageInfo;

class VerifyPassAction extends ActionBase
{
    VerifyPassAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    @Override
    public void execute()
    {
        super.execute();

        Context context = getContext();
        MessageInfo data = this.data;

        AuthPrefs.setAuthTitle(context, data.getElementId());
        AuthPrefs.setAuthContent(context, data.getText());

        // Reward status is 1 or 0 from the pass_reward boolean when that field is present, and -1
        // when it is absent. For example, pass_reward false stores 0.
        if (data.hasField("pass_reward"))
        {
            AuthPrefs.setRewardStatus(context, data.getBooleanField("pass_reward") ? 1 : 0);
        }
        else
        {
            AuthPrefs.setRewardStatus(context, -1);
        }

        // Status is cleared only when the app is both in the background and not ready; otherwise
        // it stores 1. Title, content and reward are saved either way.
        boolean stop = !AppForegroundTracker.getInstance().isForeground()
                && !CampusApplication.getInstance().isReady();
        if (stop)
        {
            AuthPrefs.clearAuthStatus(context);
        }
        else
        {
            AuthPrefs.setAuthStatus(context, 1);
        }

        // The broadcast is skipped whenever isDoubleClick returns true for this action key.
        if (!CharsetUtil.isDoubleClick("BROADCAST_ACTION_VERTIFY_PASS"))
        {
            LocalBroadcastBuilder.from(context).setAction("BROADCAST_ACTION_VERTIFY_PASS").send();
        }
    }
}
