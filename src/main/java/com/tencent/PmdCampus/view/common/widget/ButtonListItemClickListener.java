/*
 * Handles a row click: the row's id becomes the selected index, rows are recolored, and then the
 * item listener, if set, gets that index. The dialog stays open.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class ButtonListItemClickListener implements View.OnClickListener {
    final ButtonListDialog dialog;

    ButtonListItemClickListener(ButtonListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.selectedIndex = view.getId();
        dialog.refreshItemColors();
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(view.getId());
        }
    }
}
