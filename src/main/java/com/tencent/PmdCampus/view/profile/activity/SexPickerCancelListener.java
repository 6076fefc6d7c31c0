/*
 * Cancel-button listener for the sex picker dialog. A click dismisses the dialog without reporting
 * any choice.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.view.View;

class SexPickerCancelListener implements View.OnClickListener {
    final SexPickerDialogFragment dialog;
    SexPickerCancelListener(SexPickerDialogFragment dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
