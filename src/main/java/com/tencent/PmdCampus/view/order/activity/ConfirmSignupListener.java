/*
 * Confirm button of the taker's sentConfirmDialog: dismisses it and, unless the user made the
 * current order, shows progress and marks the order read through OrderFacade.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ConfirmSignupListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    ConfirmSignupListener(OrderDetailTakerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.sentConfirmDialog.dismiss();
        if (!activity.isMakerOf(activity.currentOrder)) {
            activity.progressDialog.show();
            // The dialog's checkbox state is passed as the last argument.
            OrderFacade.setOrderRead(activity, activity, activity.currentOrder, activity.sentConfirmDialog.isChecked());
        }
    }
}
