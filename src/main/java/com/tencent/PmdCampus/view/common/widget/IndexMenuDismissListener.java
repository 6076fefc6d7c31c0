/*
 * Runs on every dismiss of IndexMenuDialog and resets menuLayout, so a later show starts from the
 * reset menu.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.DialogInterface;

class IndexMenuDismissListener implements DialogInterface.OnDismissListener {
    final IndexMenuDialog dialog;

    IndexMenuDismissListener(IndexMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.menuLayout.resetMenu(); // 初始化一些状态
    }
}
