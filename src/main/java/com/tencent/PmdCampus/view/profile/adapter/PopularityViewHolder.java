/*
 * Per-row view cache for the popularity list. It holds the row's views, looked up once when the
 * row is inflated, plus the adapter that created it.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopularityViewHolder {
    final PopularityAdapter adapter;

    /**
     * 用户信息Item
     */
    RelativeLayout itemLayout;
    /**
     * 用户头像ImageView
     */
    ImageView headerImage;
    /**
     * 用户昵称
     */
    TextView nameText;
    /**
     * 皇冠
     */
    ImageView crownImage;
    /**
     * PV
     */
    TextView pvText;

    public PopularityViewHolder(PopularityAdapter popularityAdapter) {
        this.adapter = popularityAdapter;
    }
}
