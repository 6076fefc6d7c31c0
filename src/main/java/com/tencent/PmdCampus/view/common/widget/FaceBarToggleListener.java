/*
 * Click handler for FaceBarView that calls showKeyboard when mRlFaceView is visible and
 * showFacePanel when it is hidden or gone.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class FaceBarToggleListener implements View.OnClickListener {
    final FaceBarView faceBar;

    FaceBarToggleListener(FaceBarView faceBarView) {
        this.faceBar = faceBarView;
    }

    @Override
    public void onClick(View view) {
        if (this.faceBar.mRlFaceView.getVisibility() == View.VISIBLE) {
            this.faceBar.showKeyboard();
        } else {
            this.faceBar.showFacePanel();
        }
    }
}
