/*
 * Click listener that finishes the given activity on any click, whichever view was tapped.
 */
package com.tencent.PmdCampus.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AsyncActivity activity;

    BackClickListener(AsyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
