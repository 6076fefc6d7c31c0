/*
 * Dialog button listener that closes the order detail activity's payment failure dialog; that
 * field must already be set when a click arrives.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class DismissDialogListener2 implements DialogClickListener {
   final OrderDetailActivity activity;

    DismissDialogListener2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.paymentFailDialog.dismiss();
    }
}
