package com.tencent.PmdCampus.view.order.activity;

import android.app.Dialog;
import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

/**
 * Button handler that only dismisses its dialog. The activity reference is held but not used.
 * Also closes the given dialog on any click of the view it is attached to.
 */
class DismissDialogListener implements DialogClickListener, View.OnClickListener {

    final OrderDetailActivity activity;

    final Dialog dialog;

    DismissDialogListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	DismissDialogListener(OrderDetailActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
