/*
 * Cancel button listener that only dismisses the YearPickerDialog, without notifying its
 * YearSelectListener.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class YearPickerCancelListener implements View.OnClickListener {

    final YearPickerDialog dialog;

    YearPickerCancelListener(YearPickerDialog yearPickerDialog) {
        dialog = yearPickerDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
