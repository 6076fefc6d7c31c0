/*
 * Cancel button for the taker activity's sentConfirmDialog; it only dismisses that dialog, so the
 * order is not marked read.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissSecondDialogListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    DismissSecondDialogListener(OrderDetailTakerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.sentConfirmDialog.dismiss();
    }
}
