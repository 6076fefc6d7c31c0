/*
 * Selection callback for thumb avatars that opens the selected user's homepage from the string
 * form of the selection argument; it behaves the same as HomepageCallback.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;

import com.tencent.PmdCampus.view.order.SelectionCallback;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

final class ThumbHomepageCallback implements SelectionCallback {

    final Activity activity;

    ThumbHomepageCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int position, int row, Object args) {
        // A null selection argument opens nothing.
        if (args != null) {
            UserHomepageActivity.launchMe(activity, args.toString());
        }
    }
}
