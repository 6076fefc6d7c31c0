/*
 * Add-tag button click: shows the owner's dialog, then showTagDialog focuses its input and
 * schedules the soft keyboard.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.View;

class MultiAddTagClickListener implements View.OnClickListener {
    final MultiCostFragment owner;

    MultiAddTagClickListener(MultiCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.show();
        owner.showTagDialog();
    }
}
