/*
 * Confirm button of the taker's takeOrderDialog: dismisses it, shows the progress dialog and asks
 * OrderFacade to accept the current order, with the activity as context and callback.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ConfirmTakerActionListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    ConfirmTakerActionListener(OrderDetailTakerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.takeOrderDialog.dismiss();
        
        activity.progressDialog.show();
        OrderFacade.acceptOrder(activity, activity, activity.currentOrder);
    }
}
