/*
 * A dialog button listener that dismisses the dialog, whichever button id was clicked.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
