/*
 * Swipe paging is switched off by refusing touch events. With swipeEnabled false, neither
 * interception nor handling reaches ViewPager, so touches stay with the page's children, and only
 * setCurrentItem changes pages.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by swipe can be switched off; setCurrentItem still pages.
 */
public class CustomViewPager extends ViewPager {
	private boolean swipeEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The && short-circuits, so while swiping is off ViewPager never sees the event and no
		// drag can start.
		return swipeEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeEnabled && super.onTouchEvent(ev);
	}
}
