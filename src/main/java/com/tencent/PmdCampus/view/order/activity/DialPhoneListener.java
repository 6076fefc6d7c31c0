/*
 * Dialog button handler that dismisses its dialog and opens a DialDialogFragment offering to call
 * the current order's taker, with the title and cancel-order rows hidden and the cancel button
 * shown.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class DialPhoneListener implements DialogClickListener {
    
    final OrderDetailMakerActivity activity;
    
    final TitleMessageDialog dialog;
    
    DialPhoneListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DialDialogFragment df = new DialDialogFragment();
        Bundle arguments = new Bundle();
        // A non-null title is needed for DialDialogFragment to apply the display flags below.
        arguments.putString("title", "");
        // With no current order, the text holds only the prefix.
        arguments.putString("text", "拨打: " + (activity.currentOrder != null ? activity.currentOrder.getTaker().getMoblie() : ""));
        arguments.putBoolean("display_cancel", true);
        arguments.putBoolean("display_title", false);
        arguments.putBoolean("display_text2", false);
        df.setArguments(arguments);
        df.show(activity.getSupportFragmentManager(), "dial_maker_cancel");
    }
}
