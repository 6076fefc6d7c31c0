/*
 * Plain holder caching the icon and title views of one share entry.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemHolder {
	
	ImageView iconView;
	TextView titleView;

}
