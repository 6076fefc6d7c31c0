/*
 * Wraps a caller's click listener for an AnnouncementView: each click first hides the view if its
 * goneWhenClicked flag is set, then passes the click on to the wrapped listener.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class AnnouncementClickListener implements View.OnClickListener {

    final AnnouncementView announcement;
    final View.OnClickListener listener;

    AnnouncementClickListener(AnnouncementView announcementView, View.OnClickListener clickListener) {
        this.announcement = announcementView;
        this.listener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (announcement.goneWhenClicked) {
            announcement.setVisibility(View.GONE);
        }
        listener.onClick(v);
    }
}
