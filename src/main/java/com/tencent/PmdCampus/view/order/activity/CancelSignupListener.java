/*
 * Cancel button of the sign-up input dialog: dismisses it, clears the activity's pending
 * orderContentText and records a cancel statistics event whose name depends on the order type.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class CancelSignupListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    final InputMessageDialog inputDialog;
    
    CancelSignupListener(OrderDetailTakerActivity activity, InputMessageDialog inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }
    
    @Override
    public void onClick(View v) {
        inputDialog.dismiss();
        activity.orderContentText = null;
        // Official is tested first, so an order that is both official and multiple logs only the
        // hot-chat event, and an order that is neither logs nothing.
        if (activity.currentOrder.isOfficial()) {
            StatUtils.trackEvent(activity, "campus_square_hotchat_take_order_cancel");
        } else if (activity.currentOrder.isMultiple()) {
            StatUtils.trackEvent(activity, "campus_group_order_detail_signup_cancel");
        }
    }
    
}
