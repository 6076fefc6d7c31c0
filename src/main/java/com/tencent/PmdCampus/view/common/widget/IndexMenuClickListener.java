/*
 * Handles a menu item click. It reports the item's Integer tag, its position from initMenuItems,
 * to menuListener if one is set, then dismisses the dialog and calls setMenuAnimated(false).
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class IndexMenuClickListener implements View.OnClickListener {
    final IndexMenuDialog dialog;

    IndexMenuClickListener(IndexMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.menuListener != null) {
            dialog.menuListener.onMenuClick((Integer) view.getTag());
        }
        dialog.dismiss();
        dialog.menuLayout.setMenuAnimated(false);
    }
}
