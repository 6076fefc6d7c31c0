package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

/**
 * Button handler that only dismisses its dialog. The activity reference is held but not used.
 */
class DismissDialogListener implements DialogClickListener {

    final OrderDetailMakerActivity activity;

    final TitleMessageDialog dialog;

    DismissDialogListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
