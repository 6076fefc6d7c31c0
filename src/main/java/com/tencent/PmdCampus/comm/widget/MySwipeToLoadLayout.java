/*
 * Swipe-to-load layout that exposes its refresh state and shows a "no more" label, found by the
 * tv_no_more id among its children, whenever load-more is turned off.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.PmdCampus.R;

public class MySwipeToLoadLayout extends SwipeToLoadLayout {
	public MySwipeToLoadLayout(Context context) {
		this(context, null);
	}

	public MySwipeToLoadLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MySwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public boolean isPullRefreshing() {
		return isRefreshing();
	}

	@Override
	public void setLoadMoreEnabled(boolean enabled) {
		super.setLoadMoreEnabled(enabled);
		TextView tvNoMore = (TextView) findViewById(R.id.tv_no_more);
		// Layouts without that label skip the toggle; with it, disabling load-more shows the label
		// and enabling hides it.
		if (tvNoMore != null) {
			tvNoMore.setVisibility(enabled ? GONE : VISIBLE);
		}
	}

}
