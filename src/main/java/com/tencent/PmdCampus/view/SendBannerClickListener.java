/*
 * Click listener that calls hideFacePanel on the SendBannerActivity for every click, whichever
 * view was tapped.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class SendBannerClickListener implements View.OnClickListener {

    final SendBannerActivity activity;

    SendBannerClickListener(SendBannerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideFacePanel();
    }
}
