/*
 * Click listener for OrgnizationActivity that only shows a fixed toast message and starts nothing
 * else.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

class OrgnizationClickListener implements View.OnClickListener{
    final OrgnizationActivity activity;
    OrgnizationClickListener(OrgnizationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showToast("敬请期待");
    }
}
