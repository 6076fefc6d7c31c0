/*
 * On click, opens the update URL from the activity's updateInfo with an ACTION_VIEW intent, so the
 * system picks an app to show it.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUpdateUrlListener implements View.OnClickListener {

    final IGameBaseActivity activity;

    OpenUpdateUrlListener(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent _Intent = new Intent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateInfo.getUrl())));
        activity.startActivity(_Intent);
    }
}
