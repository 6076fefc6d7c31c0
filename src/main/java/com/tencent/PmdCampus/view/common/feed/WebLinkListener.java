/*
 * Opens the owner's signUrl in WebActivity when the view is clicked.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.app.Activity;
import android.view.View;

import com.tencent.PmdCampus.view.common.activity.WebActivity;

class WebLinkListener implements View.OnClickListener {
    final OrderListFragment owner;
    final Activity activity;
    WebLinkListener(OrderListFragment owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // signUrl is read from the owner at each click, not at construction, so later changes to
        // it take effect.
        WebActivity.lanuchWeb(activity, owner.signUrl, "");
    }
}
