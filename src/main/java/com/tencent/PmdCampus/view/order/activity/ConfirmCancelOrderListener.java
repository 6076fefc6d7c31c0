/*
 * Confirm button that dismisses its dialog, shows the activity's progress dialog and calls
 * OrderFacade.finishOrder on the current order, with the activity as both context and callback.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class ConfirmCancelOrderListener implements DialogClickListener {

    final OrderDetailMakerActivity activity;

    final TitleMessageDialog dialog;

    ConfirmCancelOrderListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first leaves only the progress dialog on screen while the request runs.
        dialog.dismiss();
        activity.progressDialog.show();
        OrderFacade.finishOrder(activity, activity, activity.currentOrder);
    }
}
