/*
 * Click handler on a taker's info row that opens that user's homepage by encoded uid, then logs a
 * homepage statistics event chosen by whether the current order is normal or multiple.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class HomepageClickListener implements View.OnClickListener {

    final TakerInfoHolder holder;

    final User user;

    HomepageClickListener(TakerInfoHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        UserHomepageActivity.launchMe(holder.activity, user.getEncodeUid());
        // The homepage opens even without a loaded order; only the event is skipped, as it is for
        // orders of any other type.
        if (holder.activity.currentOrder != null) {
            if (holder.activity.currentOrder.isNormal()) {
                StatUtils.trackEvent(holder.activity, "campus_single_order_detail_home");
            } else if (holder.activity.currentOrder.isMultiple()) {
                StatUtils.trackEvent(holder.activity, "campus_group_order_detail_home");
            }
        }
    }
}
