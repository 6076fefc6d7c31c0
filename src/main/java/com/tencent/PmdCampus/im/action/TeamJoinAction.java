/*
 * Records a team join event for the current user. An apply-join or pass-join message becomes a
 * NewTeamMember, which is saved asynchronously through NewTeamMemberService. The save runs on the
 * io scheduler and its callbacks on the main thread. Success also marks the membership unread
 * count as not cleared; failure is only logged.
 */
package com.tencent.PmdCampus.im.action;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.NewTeamMemberContract;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.TIMMessage;

class TeamJoinAction extends ActionBase
{

    private static final String TAG = "TeamJoinAction";

    TeamJoinAction(Context context, MessageInfo data)
    {
        super(context, data);
    }

    /**
     * The subscription is not kept, so nothing can cancel it, and execute returns before the save
     * finishes. The app instance is captured so the success callback can update the pref.
     */
    private void submitApplyTips(final String uid, final NewTeamMemberContract.NewTeamMember item)
    {
        final CampusApplication app = CampusApplication.getInstance();
        new NewTeamMemberContract.NewTeamMemberService(app.getImManager(), uid).saveMemberAsync(item)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Object>()
                {
                    @Override
                    public void call(Object o)
                    {
                        LogUtils.logDebug(TAG, "update apply tips ok");
                        GroupConversationPref.setMemberShipUnreadNumCleared(app, false);
                    }
                }, new rx.functions.Action1()
                {
                    @Override
                    public void call(Object o)
                    {
                        LogUtils.logError(TAG, "update apply tips failed");
                    }
                });
    }

    @Override
    public void execute()
    {
        super.execute();

        MessageInfo data = this.data;
        TIMMessage message = data.getMessage();

        // Apply-join is checked first, so a message flagged as both is handled as an application.
        // The uid lookup sits outside the try, so a failure there reaches the caller. Failures
        // while building the member are logged, and nothing is saved.
        if (data.isApplyJoin())
        {
            String uid = CampusApplication.getInstance().getCurrentUser().getUid();
            try
            {
                NewTeamMemberContract.NewTeamMember result = new NewTeamMemberContract.NewTeamMember(data, uid);
                result.setWriteTime(message.c());
                submitApplyTips(uid, result);
            }
            catch (Exception e)
            {
                LogUtils.logException(TAG, e);
            }
        }
        else if (data.isPassJoin())
        {
            String uid = CampusApplication.getInstance().getCurrentUser().getUid();
            try
            {
                NewTeamMemberContract.NewTeamMember result = new NewTeamMemberContract.NewTeamMember(data, uid);
                // Unlike an application, this record is marked accepted and carries the message's
                // passtips field as its tips.
                result.setAccepted(true);
                result.setWriteTime(message.c());
                result.setApplyTips(data.getStringField("passtips"));
                submitApplyTips(uid, result);
            }
            catch (Exception e)
            {
                LogUtils.logException(TAG, e);
            }
        }
    }
}
