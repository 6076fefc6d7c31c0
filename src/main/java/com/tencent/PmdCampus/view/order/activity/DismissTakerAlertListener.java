/*
 * Dialog button handler for the taker activity that only dismisses the TitleMessageDialog given at
 * construction; onClick never reads the stored activity.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class DismissTakerAlertListener implements DialogClickListener {
    
    final OrderDetailTakerActivity activity;
    
    final TitleMessageDialog dialog;
    
    DismissTakerAlertListener(OrderDetailTakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
