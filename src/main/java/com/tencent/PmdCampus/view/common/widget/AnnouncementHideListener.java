/*
 * Click listener that hides its AnnouncementView by setting it GONE, which also removes it from
 * layout; it calls no other listener.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class AnnouncementHideListener implements View.OnClickListener {

    final AnnouncementView announcement;

    AnnouncementHideListener(AnnouncementView announcementView) {
        this.announcement = announcementView;
    }

    @Override
    public void onClick(View view) {
        announcement.setVisibility(View.GONE);
    }

}
