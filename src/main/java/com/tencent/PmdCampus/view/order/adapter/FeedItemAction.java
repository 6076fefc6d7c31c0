/*
 * Shows a feed item's action bar: a page-view count, a source label, and three actions (rose,
 * follow, comment) that can each be shown or hidden. Every constructor inflates the layout into
 * this view and caches the child text views, so all setters work as soon as the view exists. The
 * page-view count is kept twice, as display text and as an Integer tag on the same view, and
 * incrementPv reads the tag to add one.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.log.Logger;

/**
 * feed 条目中的 pv、来源、赞、关注和评论
 */
public class FeedItemAction extends LinearLayout {
	private TextView pvText;
	private TextView commentView;
	private TextView roseView;
	private TextView followView;
	private TextView sourceText;

	public FeedItemAction(Context context) {
		super(context);
		init(context, null, 0);
	}

	public FeedItemAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FeedItemAction(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// With attachToRoot true, inflate returns this view itself, so the lookups below search
		// the freshly inflated children.
		View root = LayoutInflater.from(context).inflate(R.layout.campus_feed_item_action, this, true);
		pvText = (TextView) root.findViewById(R.id.campus_helper_other_pv_tv);
		sourceText = (TextView) root.findViewById(R.id.campus_helper_other_source);
		roseView = (TextView) root.findViewById(R.id.a_rose);
		followView = (TextView) root.findViewById(R.id.follow);
		commentView = (TextView) root.findViewById(R.id.comment);
	}

	public void setPv(int pv) {
		// A negative count clears both text and tag, so a later incrementPv starts again from 1.
		if(pv < 0) {
			pvText.setText(null);
			pvText.setTag(null);
		} else {
			pvText.setText(Integer.toString(pv));
			pvText.setTag(pv);
		}
	}

	public void incrementPv() {
		// Example: after setPv(4) the tag holds 4 and an increment shows 5; a tag of any other
		// type throws ClassCastException, which is logged and leaves the count as it was.
		if(pvText.getTag() != null) {
			try {
				setPv((int) pvText.getTag() + 1);
			} catch (ClassCastException e) {
				Logger.e(e);
			}
		} else {
			setPv(1);
		}
	}

	public void setSource(String source) {
		sourceText.setText(source);
	}

	public void setRoseEnabled(boolean enabled) {
		// Hiding also turns clicks off and showing turns them back on; the comment and follow
		// toggles follow the same rule.
		if(enabled) {
			roseView.setVisibility(VISIBLE);
			roseView.setClickable(true);
		} else {
			roseView.setVisibility(GONE);
			roseView.setClickable(false);
		}
	}

	public void setCommentEnabled(boolean enabled) {
		if(enabled) {
			commentView.setVisibility(VISIBLE);
			commentView.setClickable(true);
		} else {
			commentView.setVisibility(GONE);
			commentView.setClickable(false);
		}
	}

	public void setFollowEnabled(boolean enabled) {
		if(enabled) {
			followView.setVisibility(VISIBLE);
			followView.setClickable(true);
		} else {
			followView.setVisibility(GONE);
			followView.setClickable(false);
		}
	}

	public TextView getComment() {
		return commentView;
	}

	public TextView getRose(){
		return roseView;
	}
}
