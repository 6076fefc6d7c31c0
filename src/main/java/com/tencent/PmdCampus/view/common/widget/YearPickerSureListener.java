/*
 * Sure button listener: it passes the picker's current year to the dialog's YearSelectListener if
 * one is set, then always dismisses the dialog.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class YearPickerSureListener implements View.OnClickListener {

    final YearPickerDialog dialog;

    YearPickerSureListener(YearPickerDialog yearPickerDialog) {
        this.dialog = yearPickerDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.getSelectYear(dialog.yearPicker.getCurrentYear());
        }
        dialog.dismiss();
    }
}
