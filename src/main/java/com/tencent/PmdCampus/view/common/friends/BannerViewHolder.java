/*
 * Holds one banner row's root view, title text and cover image, looked up in BannerAdapter.getView
 * and filled in by bindView.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BannerViewHolder {
	final BannerAdapter adapter;
	BannerViewHolder(BannerAdapter adapter){
		this.adapter=adapter;
	}
	View itemView;
	TextView title;
	ImageView cover;
	
}
