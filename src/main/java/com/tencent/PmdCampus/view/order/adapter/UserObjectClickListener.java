/*
 * Click handler for a header backed by a User object. When the uid is non-empty, it stores the
 * current time as OrderListAdapter's last request id, logs a stats event, and opens
 * UserHomepageActivity with the uid in a bundle under "userInfo".
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

final class UserObjectClickListener implements View.OnClickListener {

    final User user;

    final UserView userView;

    UserObjectClickListener(User user, UserView userView) {
        this.user = user;
        this.userView = userView;
    }

    @Override
    public void onClick(View v) {
        // A null or empty uid turns the tap into a no-op.
        if (!TextUtils.isEmpty(user.getUid())) {
            // The timestamp in milliseconds is stored before navigating away from the list.
            OrderListAdapter.setLastRequestId(System.currentTimeMillis());
            StatUtils.trackEvent(userView.getContext(), "campus_list_click_head_to_homepage");

            ViewUtils.startActivityWithBundle(userView.getContext(),
                ViewUtils.createStringBundle("userInfo", user.getUid()),
                UserHomepageActivity.class);
        }
    }

}
