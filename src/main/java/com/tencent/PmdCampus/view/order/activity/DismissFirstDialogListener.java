/*
 * Cancel button for the taker activity's takeOrderDialog; it only dismisses that dialog and sends
 * no request.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissFirstDialogListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    DismissFirstDialogListener(OrderDetailTakerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.takeOrderDialog.dismiss();
    }
}
