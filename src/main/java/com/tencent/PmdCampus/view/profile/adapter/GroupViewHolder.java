/*
 * Holds one group row's views for GroupAdapter to bind, and itemView receives the
 * GroupClickListener.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    ImageView icon;
    TextView nameText;
    TextView numText;
    TextView classText;
    View itemView;

    final GroupAdapter adapter;
    GroupViewHolder(GroupAdapter adapter){
        this.adapter = adapter;
    }
}
