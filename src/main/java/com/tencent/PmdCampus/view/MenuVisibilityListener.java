/*
 * Dims the window to alpha 0.6 while the action bar menu is open, and restores full opacity, 1.0,
 * once it closes.
 */
package com.tencent.PmdCampus.view;

import android.support.v7.app.ActionBar;

class MenuVisibilityListener implements ActionBar.OnMenuVisibilityListener {

    final AsyncActivity activity;

    MenuVisibilityListener(AsyncActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            activity.setWindowAlpha(0.6f);
        } else {
            activity.setWindowAlpha(1.0f);
        }
    }
}
