/*
 * Click handler for a banner row: it logs a tracking event, then opens the banner's URL in
 * WebActivity with an empty title, using the adapter's activity.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.net.proto.Banner;
import com.tencent.PmdCampus.view.common.activity.WebActivity;

class BannerClickListener implements View.OnClickListener {
	final BannerAdapter adapter;
	final Banner banner;
	BannerClickListener(BannerAdapter adapter,Banner banner){
		this.adapter=adapter;
		this.banner=banner;
	}

	@Override
	public void onClick(View v) {
		StatUtils.trackEvent(adapter.activity, "campus_squre_click_recommend");
		WebActivity.lanuchWeb(adapter.activity, banner.url, "");
	}

}
