/*
 * Keeps ImgDetailsActivity in step with its pager. On each page change it stores the new position
 * and updates the n/total label. When time display is on, it also shows that image's timestamp.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.support.v4.view.ViewPager;

class ImgDetailsPageListener implements ViewPager.OnPageChangeListener {

    final ImgDetailsActivity detailsActivity;
    ImgDetailsPageListener(ImgDetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void onPageSelected(int currentPostion) {
        this.detailsActivity.currentPostion = currentPostion;
        this.detailsActivity.mTvNumber.setText(currentPostion + 1 + "/" + this.detailsActivity.totalImage);
        if (this.detailsActivity.showTime) {
            // A nonzero orderCtm intent extra applies to every page. Only when it is absent or
            // zero is a per-image value taken from ctmList, and only if the list reaches this
            // position.
            Long ctm = this.detailsActivity.getIntent().getLongExtra("orderCtm", 0);
            if (ctm == 0 && this.detailsActivity.ctmList.size() > this.detailsActivity.currentPostion) {
                ctm = Long.valueOf((String) this.detailsActivity.ctmList.get(this.detailsActivity.currentPostion));
            }
            if (ctm != 0) {
                // Times are held in seconds and converted to milliseconds, so 60 becomes 60000. A
                // zero value leaves the previous text on screen.
                this.detailsActivity.timeView.setText(this.detailsActivity.formatDate(ctm * 1000L));
            }
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
