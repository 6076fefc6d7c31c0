/*
 * Confirm button of the sign-up input dialog: stores the typed text on the activity, logs a
 * confirm event chosen by order type, shows progress and sends the text as an order message with
 * the activity's followId.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ConfirmSignupWithTextListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    final InputMessageDialog inputDialog;
    
    ConfirmSignupWithTextListener(OrderDetailTakerActivity activity, InputMessageDialog inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }
    
    @Override
    public void onClick(View v) {
        inputDialog.dismiss();
        activity.orderContentText = inputDialog.getText();
        if (activity.currentOrder.isOfficial()) {
            StatUtils.trackEvent(activity, "campus_square_hotchat_take_order_confirm");
        } else if (activity.currentOrder.isMultiple()) {
            StatUtils.trackEvent(activity, "campus_group_order_detail_signup_confirm");
        }
        activity.progressDialog.show();
        // Newlines become spaces only in the sent copy, so "a\nb" is sent as "a b" while
        // orderContentText keeps the raw text.
        activity.sendOrderMessage(inputDialog.getText().replaceAll("\n", " "), activity.followId);

    }
}
