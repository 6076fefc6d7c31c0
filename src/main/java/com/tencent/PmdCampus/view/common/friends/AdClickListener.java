/*
 * Click handler for one ad banner page. It records the click through the adapter's reportClick,
 * then opens the banner's URL and title in WebActivity from the adapter's activity.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.BannerItem;
import com.tencent.PmdCampus.view.common.activity.WebActivity;

class AdClickListener implements View.OnClickListener {
    final AdvertisingPagerAdapter adapter;
    final BannerItem banner;

    AdClickListener(AdvertisingPagerAdapter adapter, BannerItem banner) {
        this.adapter=adapter;
        this.banner=banner;
    }

    @Override
    public void onClick(View v) {
        adapter.reportClick(banner);
        WebActivity.lanuchWeb(this.adapter.mActivity, this.banner.getUrl(), this.banner.getTitle(), true);
    }
}
