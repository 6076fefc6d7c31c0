/*
 * Hides the SendBannerActivity face panel whenever the watched view gains focus; losing focus
 * changes nothing.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class SendBannerFocusListener implements View.OnFocusChangeListener {

    final SendBannerActivity activity;

    SendBannerFocusListener(SendBannerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideFacePanel();
        }
    }
}
