/*
 * Click listener for one ranked user row. It records a tracking event through the adapter's
 * activity, then opens the homepage of the user whose encoded uid was captured when the row was
 * bound.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

final class StarClickListener implements View.OnClickListener {
    final String encodeUid;
    final PopularityAdapter adapter;

    StarClickListener(PopularityAdapter adapter, String encodeUid) {
        this.adapter = adapter;
        this.encodeUid = encodeUid;
    }

    @Override
    public void onClick(View view) {
        StatUtils.trackEvent(adapter.activity, "campus_squre_click_stars");
        UserHomepageActivity.launchMe(adapter.activity, encodeUid);
    }
}
