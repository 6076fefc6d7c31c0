/*
 * Dismiss-button handler for the homepage's cancel-follow dialog; unlike ConfirmClickListener it
 * only closes the dialog and starts no request.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissClickListener implements DialogClickListener
{

    final UserHomepageActivity activity;

    DismissClickListener(UserHomepageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.cancelFollowDialog.dismiss();
    }
}
