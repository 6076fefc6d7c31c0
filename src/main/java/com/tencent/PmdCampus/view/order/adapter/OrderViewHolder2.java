/*
 * Holds the child views of one order row. OrderListAdapter.createHolder fills it and sets it as
 * the row's tag, so bindOrder reaches the views without further lookups.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.view.common.widget.UserView;

// help-list - other item
class OrderViewHolder2 {

	/**
	 * bindOrder sets this view's tag to the order's official flag.
	 */
	UserView userView;
	GridView gridView;
	/**
	 * Receives the row's OrderClickListener.
	 */
	View contentLayout;
	RelativeLayout userInfoLayout; //user info layout
	LinearLayout imgContainer;
	HorizontalScrollView imgScroll;
	ImageView ganxieIcon;
	ImageView headerIcon;
	TextView userNameView;
	ImageView genderIcon;
	//order info layout
	TextView contentView;
	TextView multiHelpTag;

	LinearLayout contentLinear;
	TextView userTagView;
	FeedItemComments commentsView;
	FeedItemRequirement requirementView;
	TextView orderStateView;
	TextView postTimesView;
	TextView schoolView;
	ImageView officialIcon;
	TextView pvView;
	TextView rnumView;
	RelativeLayout pvRnumLayout;
	//auth tag
	ImageView authTagIcon;
}
