/*
 * Shows the signed-in user's header on an evaluation screen: onCreate wires each view of a
 * UserInfoHolder from the layout, hides its time view and fills it from the session user.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.feed.UserInfoHolder;

public class MyEvaluationActivity extends AsyncActivity {

	private ViewFlipper mFlipper;
	private UserInfoHolder mUserHeader = new UserInfoHolder();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("评价");
		setSubContentView(R.layout.campus_my_evaluation);
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);

		// header
		mUserHeader.avatarView = (ImageView) findViewById(R.id.campus_order_detail_content_header_headicon);
		mUserHeader.nameView = (TextView) findViewById(R.id.campus_order_detail_content_header_tv_username);
		mUserHeader.sexView = (ImageView) findViewById(R.id.campus_order_detail_content_header_iv_sex_icon);
		mUserHeader.collegeView = (TextView) findViewById(R.id.campus_order_detail_content_header_tv_department);
		mUserHeader.timeView = (TextView) findViewById(com.tencent.PmdCampus.R.id.campus_topic_list_new_item_header_tv_ctime);
		mUserHeader.hideTime();

		// Called after all of the holder's views are assigned, so the session user's data goes
		// into the views found above.
		mUserHeader.setUser(UserSession.getInstance(this).getUser());

	}

}
