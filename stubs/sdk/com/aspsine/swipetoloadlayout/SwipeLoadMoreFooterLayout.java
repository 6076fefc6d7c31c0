/* Stand-in for SwipeToLoadLayout (not served by any registry): base of a load-more footer, callbacks do nothing until overridden. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
	public SwipeLoadMoreFooterLayout(Context context) {
		this(context, null);
	}

	public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onMove(int y, boolean isComplete, boolean automatic) {
	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onReset() {
	}
}
