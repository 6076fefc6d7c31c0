/*
 * Caches the child views of one chat message row so each row's views are looked up once and then
 * reused. Only the adapter is set here; the view fields start null and must be assigned by whoever
 * inflates the row.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

class MessageViewHolder {
    ImageView leftIcon;
    RelativeLayout headerLayout;
    TextView titleText;
    ViewFlipper viewFlipper;
    TextView subtitleText;
    ImageView rightIcon;
    ProgressBar progressBar;
    RelativeLayout contentLayout;
    ImageView badgeIcon;
    TextView badgeText;
    ImageView statusIcon;
    TextView timeText;
    RelativeLayout footerLayout;
    ImageView actionIcon;
    TextView actionText;
    ImageView actionIcon2;
    RelativeLayout secondaryLayout;
    TextView secondaryText;
    ImageView secondaryIcon;
    /**
     * Final, so each holder stays tied to the ChatMessageAdapter passed to its constructor.
     */
    final ChatMessageAdapter adapter;
    ImageView thumbnail;
    ImageView replyIcon;
    TextView replyCountText;
    RelativeLayout bubbleLayout;

    MessageViewHolder(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
