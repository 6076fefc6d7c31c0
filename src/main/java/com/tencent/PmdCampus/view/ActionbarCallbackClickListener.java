/*
 * Click listener that hands every click on its view to the ActionbarClickHandler's
 * onFackActionbarClick; the clicked view itself is not examined.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class ActionbarCallbackClickListener implements View.OnClickListener {

    final AsyncActivity activity;
    /**
     * Receives each click, so it must be non-null or onClick throws NullPointerException.
     */
    final ActionbarClickHandler actionbarListener;

    ActionbarCallbackClickListener(AsyncActivity activity,
            ActionbarClickHandler actionbarListener) {

        this.activity = activity;
        this.actionbarListener = actionbarListener;
    }

    @Override
    public void onClick(View v) {
        actionbarListener.onFackActionbarClick();
    }
}
