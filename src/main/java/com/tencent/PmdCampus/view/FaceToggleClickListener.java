/*
 * Toggles between the emoji face panel and the soft keyboard: when the face panel view is visible
 * the keyboard is shown, otherwise the face panel.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class FaceToggleClickListener implements View.OnClickListener {

    final SendBannerActivity2 activity;

    FaceToggleClickListener(SendBannerActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mRlFaceView.getVisibility() == View.VISIBLE) {
            activity.showKeyboard();
        } else {
            activity.showFacePanel();
        }
    }
}
