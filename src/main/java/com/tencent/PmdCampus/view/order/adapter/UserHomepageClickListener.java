/*
 * Click listener that always opens the homepage of one user, launching UserHomepageActivity from
 * the owning ReplyAdapter's activity with the stored id.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class UserHomepageClickListener implements View.OnClickListener {

	final ReplyAdapter adapter;
	final String userId;
	
	UserHomepageClickListener(ReplyAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		UserHomepageActivity.launchMe(adapter.activity, userId);		
	}
	
}
