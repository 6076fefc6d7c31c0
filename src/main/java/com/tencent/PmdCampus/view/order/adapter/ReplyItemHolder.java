/*
 * Holds the views of one reply row together with the ReplyAdapter2 instance it was created for.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReplyItemHolder {
	
	final ReplyAdapter2 owner;

	TextView	userNameView;
	TextView	sendTimeView;
	TextView    extraView;
	TextView	contentView;
	ImageView	avatarView;
	RelativeLayout rootLayout;
	
	ReplyItemHolder(ReplyAdapter2 owner) {
		this.owner = owner;
	}
	
}
