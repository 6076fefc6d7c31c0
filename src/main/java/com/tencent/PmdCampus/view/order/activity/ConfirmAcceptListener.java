/*
 * Confirm button of a maker-side dialog: dismisses it, then shows the activity's progress dialog
 * and asks OrderFacade to close the current order, with the activity as both context and callback.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class ConfirmAcceptListener implements DialogClickListener {

    final OrderDetailMakerActivity activity;

    final TitleMessageDialog dialog;

    ConfirmAcceptListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // With no loaded order, no progress is shown and no request is sent.
        if (activity.currentOrder != null) {
            activity.progressDialog.show();
            OrderFacade.closeOrder(activity, activity, activity.currentOrder);
        }
    }
}
