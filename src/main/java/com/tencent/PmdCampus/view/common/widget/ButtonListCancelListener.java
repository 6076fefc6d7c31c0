/*
 * Click handler for the complete button of ButtonListDialog; it closes the dialog without touching
 * the selected index.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class ButtonListCancelListener implements View.OnClickListener {
    final ButtonListDialog dialog;

    ButtonListCancelListener(ButtonListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
