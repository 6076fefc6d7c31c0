/*
 * Holder that caches the views of one row in the reply adapter's list and keeps a reference back
 * to that adapter.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {

    final ReplyAdapter adapter;

    RelativeLayout container;

    TextView titleView;

    TextView descView;

    TextView timeView;

    TextView countView;

    ImageView iconView;

    OrderViewHolder(ReplyAdapter adapter) {
        this.adapter = adapter;
    }

}
