/*
 * Single-selection rule for tag boxes. A newly checked box unchecks owner.selectedBox and replaces
 * it. An unchecked box leaves a fresh detached CheckBox as selectedBox, which means nothing is
 * chosen.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.View;
import android.widget.CheckBox;

class OneCheckBoxClickListener implements View.OnClickListener {
    final OneCostFragment owner;

    OneCheckBoxClickListener(OneCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        if (checkbox.isChecked()) {
            owner.selectedBox.setChecked(false);
            owner.selectedBox = checkbox;
        } else {
            owner.selectedBox = new CheckBox(owner.getActivity());
        }
    }
}
