/*
 * Handles a tap on an activity row's detail button: an http or https URL opens in WebActivity with
 * the row's title, and any other value, including null, shows an alert toast on the adapter's
 * activity instead.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;
import android.webkit.URLUtil;

import com.tencent.PmdCampus.view.common.activity.WebActivity;

class ActItemClickListener implements View.OnClickListener {
	final int			position;
	final String		url;
	final String		title;
	final ActListAdapter	adapter;

	ActItemClickListener (ActListAdapter adapter, int position, String url, String title) {
		this.adapter = adapter;
		this.position = position;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if ( URLUtil.isNetworkUrl(url) ) {
			WebActivity.lanuchWeb(adapter.activity, url, title);
		} else {
			adapter.activity.showSuperToast("无法打开活动详情", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
	}
}
