/*
 * Clicking the custom tag always selects it and unchecks the prior selection. It then reopens the
 * tag dialog so the tag's text can be edited; confirming again only renames it.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.View;

class MultiUserTagClickListener implements View.OnClickListener {
    final MultiCostFragment owner;

    MultiUserTagClickListener(MultiCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectedBox.setChecked(false);
        owner.userTagBox.setChecked(true);
        owner.selectedBox = owner.userTagBox;
        owner.dialog.show();
        owner.showTagDialog();
    }
}
