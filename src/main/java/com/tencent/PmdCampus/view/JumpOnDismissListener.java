/*
 * Calls the activity's jumpToNextPage each time the dialog it is attached to is dismissed, however
 * it was closed.
 */
package com.tencent.PmdCampus.view;

import android.content.DialogInterface;

class JumpOnDismissListener implements DialogInterface.OnDismissListener {

    final IGameBaseActivity activity;

    JumpOnDismissListener(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.jumpToNextPage();
    }
}
