/*
 * Confirm-button handler for the homepage's cancel-follow dialog: it closes that dialog, shows the
 * homepage's progress dialog, then hands the homepage and its mUser to UserSession.sendUser.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ConfirmClickListener implements DialogClickListener
{

    final UserHomepageActivity activity;

    ConfirmClickListener(UserHomepageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.cancelFollowDialog.dismiss();
        activity.progressDialog.show();
        UserSession.sendUser(activity, activity, activity.mUser);
    }
}
