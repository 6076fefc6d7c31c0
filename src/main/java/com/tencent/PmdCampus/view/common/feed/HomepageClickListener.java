/*
 * Opens the homepage of the logged-in session user when the profile header is tapped, using the
 * session user's encoded uid rather than the fragment's loaded user.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class HomepageClickListener implements View.OnClickListener {

    final OrderViewCallback owner;

    HomepageClickListener(OrderViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = owner.getActivity();

        // A detached fragment has no activity, so the tap is ignored.
        if (activity != null) {
            UserHomepageActivity.launchMe(activity,
                    UserSession.getInstance(activity).getUser()
                            .getEncodeUid());
        }
    }
}
