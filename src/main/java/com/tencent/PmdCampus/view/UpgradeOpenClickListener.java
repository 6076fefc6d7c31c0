/*
 * Upgrade dialog button that opens the update URL with ACTION_VIEW, then dismisses the dialog and
 * finishes the activity.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.igame.base.module.storage.pref.BasePref;

class UpgradeOpenClickListener implements com.tencent.PmdCampus.view.common.widget.DialogClickListener {

    final IGameBaseActivity activity;

    UpgradeOpenClickListener(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.upgradeDialog.isChecked()) {
            // A ticked box sets type to 1 and saves updateInfo as JSON before the URL opens,
            // whatever the current type.
            activity.updateInfo.setType(1);
            BasePref.setUpgradeInfo(activity, activity.updateInfo.toJson());
        }
        Intent _Intent = new Intent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateInfo.getUrl())));
        activity.startActivity(_Intent);
        activity.upgradeDialog.dismiss();
        activity.finish();
    }
}
