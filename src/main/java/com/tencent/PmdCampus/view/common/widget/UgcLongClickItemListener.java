/*
 * Reports its fixed row index to the UgcLongClickDialog's itemClickListener, then dismisses the
 * dialog, so the callback runs while the dialog is still showing.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class UgcLongClickItemListener implements View.OnClickListener {

    final UgcLongClickDialog dialog;
    final int position;

    UgcLongClickItemListener(UgcLongClickDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.itemClickListener.onItemClick(position);
        dialog.dismiss();
    }

}
