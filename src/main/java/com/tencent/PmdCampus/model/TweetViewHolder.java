/*
 * Holds the views of one feed-post row, looked up once from the row view so a list adapter can
 * reuse them instead of searching the hierarchy on every bind. The holder only stores references
 * and sets no content.
 */
package com.tencent.PmdCampus.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;

public class TweetViewHolder {
public ImageView mImgHead;
public ImageView mImgSex;
public TextView mTvName;
public TextView mTvSchoolInfo;
public TextView mTvTime;
public TextView mTvContent;

public TweetsGridView mTweetsGridView;

public ImageView mCbPraise;
public ImageView mImgComment;
public ImageView mImgMore;
public TextView mTvPraise;
public TextView mTvCommentNum;

public FeedUserListImageViewNew mFeedUserListImageViewNew;

/**
 * Each lookup is cast to the type this holder expects. An id whose view has another type throws
 * ClassCastException at construction. The praise count is bound to tv_score_num, and mCbPraise is
 * held as a plain ImageView.
 */
public TweetViewHolder(View convertView) {
	mImgHead = (ImageView) convertView.findViewById(R.id.iv_header);
	mImgSex = (ImageView) convertView.findViewById(R.id.iv_gender);
	mTvName = (TextView) convertView.findViewById(R.id.tv_name);
	mTvSchoolInfo = (TextView) convertView.findViewById(R.id.tv_school_colloge_grade);
	mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
	mTvContent = (TextView) convertView.findViewById(R.id.tv_content_text);
	mTweetsGridView = (TweetsGridView) convertView.findViewById(R.id.iv_content_image);
	mCbPraise = (ImageView) convertView.findViewById(R.id.cb_praise);
	mImgComment = (ImageView) convertView.findViewById(R.id.tv_comment);
	mImgMore = (ImageView) convertView.findViewById(R.id.tv_more);
	mTvPraise = (TextView) convertView.findViewById(R.id.tv_score_num);
	mTvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
	mFeedUserListImageViewNew = (FeedUserListImageViewNew) convertView.findViewById(R.id.score_list_view);
}
}
