/*
 * When clicked, unchecks the fragment's previously selected box, checks its user-tag box and
 * records it as selected, then shows both of the fragment's dialogs.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.View;

class OrderTypeClickListener implements View.OnClickListener {
    final OneCostFragment owner;

    OrderTypeClickListener(OneCostFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // If userTagBox was already the selected box, it is unchecked and then rechecked, so it
        // ends up checked.
        owner.selectedBox.setChecked(false);
        owner.userTagBox.setChecked(true);
        owner.selectedBox = owner.userTagBox;
        owner.dialog.show();
        owner.showTagDialog();
    }
}
