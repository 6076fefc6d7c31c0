/*
 * Dialog button handler that only dismisses the TitleMessageDialog it was built with; onClick
 * never reads the stored OrderDetailMakerActivity.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class CancelDialogListener implements DialogClickListener {

    final OrderDetailMakerActivity activity;

    final TitleMessageDialog dialog;

    CancelDialogListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
