/*
 * Caches the views of one friend row so FriendAdapter.getView looks them up only once per inflated
 * row. alphaTitle is the title container whose TextView bindSectionTitle finds, and itemView
 * receives the row's click listener.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder {

    final FriendAdapter adapter;
    View itemView;

    View alphaTitle;

    ImageView icon;
    ImageView genderIcon;
    TextView nameText;
    TextView stuTagText;
    TextView hotTagText;
    TextView schoolNameText;
    TextView collegeNameText;
    TextView fromWhereText;
    TextView nameOfWhereText;

    ImageView divider;

    LinearLayout followLayout;
    ImageView followIcon;
    TextView followText;

    FriendViewHolder(FriendAdapter adapter){
        this.adapter = adapter;
    }
}
