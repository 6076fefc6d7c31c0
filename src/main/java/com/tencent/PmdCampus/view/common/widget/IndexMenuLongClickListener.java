package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

/**
 * Handles a long press on a menu item with the same index as a click.
 */
class IndexMenuLongClickListener implements View.OnLongClickListener {
    final IndexMenuDialog dialog;

    IndexMenuLongClickListener(IndexMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View view) {
        if (dialog.menuListener != null) {
            dialog.menuListener.onMenuLongClick((Integer) view.getTag());
        }
        dialog.dismiss();
        dialog.menuLayout.setMenuAnimated(false);
        // Returning true consumes the long press, so lifting the finger does not also run the
        // click listener.
        return true;
    }
}
