/*
 * Add-tag button click for the one-cost screen: shows the owner's dialog and schedules the
 * keyboard. It then logs one of two stat events, chosen by the host's isMultiHelper flag.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.order.PostOrderActivity;

class OneAddTagClickListener implements View.OnClickListener {
    final OneCostFragment owner;

    OneAddTagClickListener(OneCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.show();
        owner.showTagDialog();
        // Requires the host activity to be a PostOrderActivity; otherwise the cast throws.
        if(((PostOrderActivity)owner.getActivity()).isMultiHelper()){
            StatUtils.trackEvent(owner.getActivity(), "campus_post_order_mutil_help_click_feedback_other_method");
        }else{
            StatUtils.trackEvent(owner.getActivity(), "campus_post_order_click_feedback_other_method");
        }
    }
}
