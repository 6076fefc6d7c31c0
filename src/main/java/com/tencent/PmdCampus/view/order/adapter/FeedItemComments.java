/*
 * Shows up to three recent comments of a feed item, each prefixed by its author's name in grey,
 * plus a line with the total comment count. init inflates three fixed comment slots with dividers
 * drawn between children. bindComments copies the comments into its own list, fills slot i from
 * users[i] and comments[i], and hides any slots left over. The whole view is hidden when the list
 * is empty, while the count line depends only on totalCount.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.face.FaceTools;

import java.util.ArrayList;
import java.util.List;

public class FeedItemComments extends LinearLayout {
	/**
	 * Holds exactly three slots after init; comments past the third are kept in the list but never
	 * shown.
	 */
	private final List commentViews = new ArrayList();
	private TextView totalNumView;
	private int totalCount;
	private List comments;

	public FeedItemComments(Context context) {
		super(context);
		init(context, null, 0);
	}

	public FeedItemComments(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FeedItemComments(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.linear_layout_divider_vertical));
		setOrientation(LinearLayout.VERTICAL);
		setShowDividers(SHOW_DIVIDER_MIDDLE);
		View view = LayoutInflater.from(context).inflate(R.layout.campus_feed_item_comments, this, true);
		commentViews.add((TextView) view.findViewById(R.id.comment_1));
		commentViews.add((TextView) view.findViewById(R.id.comment_2));
		commentViews.add((TextView) view.findViewById(R.id.comment_3));
		totalNumView = (TextView) view.findViewById(R.id.total_num);
	}

	public void bindComments(List users, List comments, int totalCount) {
		if(this.comments == null) {
			this.comments = new ArrayList();
		}
		this.comments.clear();
		// comments must be non-null, since addAll throws NullPointerException otherwise. users
		// must have an entry, index for index, for every comment that gets shown.
		this.comments.addAll(comments);
		this.totalCount = totalCount;
		if(this.comments.size() > 0) {
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
		if(totalCount > 0) {
			totalNumView.setText(getResources().getString(R.string.feeds_fragment_show_more_comments, totalCount));
			totalNumView.setVisibility(VISIBLE);
		} else {
			totalNumView.setVisibility(GONE);
		}
		for (int i = 0; i < commentViews.size(); i++) {
			if (i < this.comments.size()) {
				SpannableStringBuilder span = FaceTools.getInstace(getContext()).getExpressionString(getContext(), (String) users.get(i) + ": " + (String) this.comments.get(i), 20);
				// The grey span runs from 0 to the name length plus one, covering the name and
				// colon. For user Li and text hi, the string is "Li: hi" and chars 0 to 3 are
				// grey.
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, ((String) users.get(i)).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				((TextView) commentViews.get(i)).setText(span);
				((TextView) commentViews.get(i)).setVisibility(VISIBLE);
			} else {
				((TextView) commentViews.get(i)).setText(null);
				((TextView) commentViews.get(i)).setVisibility(GONE);
			}
		}
	}
}
