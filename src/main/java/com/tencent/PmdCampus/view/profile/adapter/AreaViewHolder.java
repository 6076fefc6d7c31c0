/*
 * Holds an area row's letter, divider and name views, stored in the row's tag by AreaAdapter.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaViewHolder {
    final AreaAdapter adapter;
    TextView letterText;
    ImageView ivDivider;
    TextView nameText;

    AreaViewHolder(AreaAdapter adapter) {
        this.adapter = adapter;
    }
}
