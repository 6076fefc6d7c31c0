/*
 * Confirm button of the upgrade dialog: a forced upgrade closes the app, and anything else
 * continues with jumpToNextPage.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.utils.AppUtils;

class UpgradeConfirmClickListener implements com.tencent.PmdCampus.view.common.widget.DialogClickListener {

    final IGameBaseActivity activity;

    UpgradeConfirmClickListener(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // type 200 is a forced upgrade
        if (activity.upgradeDialog.isChecked()
                && activity.updateInfo.getType() != 200) {
            // With the box ticked on a non-forced upgrade, type becomes 1 and updateInfo is saved
            // as JSON; type 100 ticked is saved as 1, and then the page jumps on. A type of 200 is
            // left untouched.
            activity.updateInfo.setType(1);
            BasePref.setUpgradeInfo(activity, activity.updateInfo.toJson());
        }   
        if (activity.updateInfo.getType() == 200) {

            AppUtils.closeApp(activity);
            activity.finish();
        } else {

            activity.jumpToNextPage();
        }
    }
}
