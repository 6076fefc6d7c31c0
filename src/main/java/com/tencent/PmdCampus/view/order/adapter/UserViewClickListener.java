/*
 * Click handler for a header backed by a protocol UserInfo. It matches UserObjectClickListener,
 * except that it picks an official or regular stats event.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.base.net.proto.UserInfo;
import com.tencent.PmdCampus.view.common.widget.UserView;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

final class UserViewClickListener implements View.OnClickListener {

    final UserInfo userInfo;

    final UserView userView;

    /**
     * Official flag supplied by the caller of bindUserInfo; it only selects which event name is
     * logged.
     */
    final boolean official;

    UserViewClickListener(UserInfo userInfo, UserView userView, boolean isOfficial) {
        this.userInfo = userInfo;
        this.userView = userView;
        this.official = isOfficial;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens for a null or empty uid.
        if (!TextUtils.isEmpty(userInfo.uid)) {
            // Stores the click time through OrderListAdapter before leaving the list.
            OrderListAdapter.setLastRequestId(System.currentTimeMillis());
            StatUtils.trackEvent(userView.getContext(), official
                ? "campus_list_offical_type_click_maker_icon"
                : "campus_list_click_head_to_homepage");

            // The uid travels as a string under the "userInfo" key, the same key
            // UserObjectClickListener uses, so the homepage reads both in one way.
            ViewUtils.startActivityWithBundle(userView.getContext(),
                ViewUtils.createStringBundle("userInfo", userInfo.uid),
                UserHomepageActivity.class);
        }
    }
}
