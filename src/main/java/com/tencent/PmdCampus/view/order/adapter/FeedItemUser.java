/*
 * Shows a feed item's participants: a group of avatar images, an icon, and a participant count.
 * init inflates the layout into this view and caches the children. Each setter then updates one of
 * them, and both image setters clear the group before handing it new URLs.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.order.GroupImageView;

import java.util.List;

public class FeedItemUser extends LinearLayout {
	private int userCount;
	private TextView userCountText;
	private GroupImageView groupImageView;
	private ImageView icon;

	public FeedItemUser(Context context) {
		super(context);
		init(context, null, 0);
	}

	public FeedItemUser(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FeedItemUser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		View root = LayoutInflater.from(context).inflate(R.layout.campus_feed_item_user, this, true);
		// Searched on this view rather than on root, which is the same object because inflate with
		// attachToRoot true returns this.
		userCountText = (TextView) findViewById(R.id.campus_order_detail_follower_tv_pnum);
		groupImageView = (GroupImageView) root.findViewById(R.id.campus_feed_item_user_giv);
		icon = (ImageView) root.findViewById(R.id.campus_order_detail_follower_ic);
	}

	public void setUserCount(int userCount) {
		// The raw count is kept even when zero or negative, so getUserCount returns it while the
		// text stays blank.
		this.userCount = userCount;
		if(userCount <= 0) {
			userCountText.setText(null);
		} else {
			userCountText.setText(Integer.toString(userCount));
		}
	}

	public int getUserCount() {
		return userCount;
	}

	public void setIcon(int imageResId) {
		icon.setImageResource(imageResId);
	}

	public void setImageUrls(List urls) {
		groupImageView.clear();
		groupImageView.setImageUrls(urls);
	}

	public void setImageUrlsAndNames(List urls, List names) {
		groupImageView.clear();
		groupImageView.loadImageUrls(urls, names);
	}

	public GroupImageView getGroupImageView(){
		return groupImageView;
	}
}
