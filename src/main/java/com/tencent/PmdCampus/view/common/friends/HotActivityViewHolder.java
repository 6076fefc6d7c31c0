/*
 * Holds the views of one hot-activity row, looked up in HotActivityAdapter.getView. These are the
 * content text, five avatar slots filled in order by bindViews, the join count text, and the
 * message view that takes the chat click listener.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HotActivityViewHolder {
	final HotActivityAdapter adapter;
	 HotActivityViewHolder(HotActivityAdapter adapter){
		this.adapter=adapter;
	}
	View itemView;
	TextView content;
	ImageView avatar1;
	ImageView avatar2;
	ImageView avatar3;
	ImageView avatar4;
	ImageView avatar5;
	TextView joinCount;
	TextView message;
}
