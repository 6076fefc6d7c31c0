/*
 * Handles a rejected verification. It saves the message's element id and text as the auth title
 * and content, sets the auth status, and sends a local BROADCAST_ACTION_VERTIFY_NO_PASS broadcast.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.utils.AppForegroundTracker;
import com.tencent.PmdCampus.comm.utils.CharsetUtil;
import com.tencent.PmdCampus.presenter.im.LocalBroadcastBuilder;
import com.tencent.PmdCampus.presenter.im.MessageInfo;

class VerifyNoPassAction extends ActionBase
{
    VerifyNoPassAction(Context context, MessageInfo data)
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

        // Status is cleared only when the app is both in the background and not ready. For
        // example, an app in the background but ready still stores 0. Title and content are saved
        // either way.
        boolean stop = !AppForegroundTracker.getInstance().isForeground()
                && !CampusApplication.getInstance().isReady();
        if (stop)
        {
            AuthPrefs.clearAuthStatus(context);
        }
        else
        {
            AuthPrefs.setAuthStatus(context, 0);
        }


        // The broadcast is skipped whenever isDoubleClick returns true for this action key.
        if (!CharsetUtil.isDoubleClick("BROADCAST_ACTION_VERTIFY_NO_PASS"))
        {
            LocalBroadcastBuilder.from(context).setAction("BROADCAST_ACTION_VERTIFY_NO_PASS").send();
        }
    }
}
