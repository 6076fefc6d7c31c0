/*
 * A RecyclerView that snaps to one item at a time through an attached PagerSnapHelper. It reports
 * each change of the current item to registered listeners as an old and a new position. Changes
 * are detected in two ways: when scrolling settles, from the snapped view, and right away on
 * scrollToPosition. Both paths go through notifyPageChanged, which holds currentPosition.
 */
package com.tencent.PmdCampus.comm.widget.RecylerViewPager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that settles on one item at a time, like a ViewPager, and reports page changes.
 */
public class RecyclerViewPager extends RecyclerView {

	public interface OnPageChangedListener {
		void OnPageChanged(int oldPosition, int newPosition);
	}

	private final PagerSnapHelper snapHelper = new PagerSnapHelper();
	private final List<OnPageChangedListener> listeners = new ArrayList<OnPageChangedListener>();
	/**
	 * Starts at 0, so settling on item 0 at first never fires a change.
	 */
	private int currentPosition = 0;

	public RecyclerViewPager(Context context) {
		this(context, null);
	}

	public RecyclerViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		snapHelper.attachToRecyclerView(this);
	}

	public void addOnPageChangedListener(OnPageChangedListener listener) {
		listeners.add(listener);
	}

	public void removeOnPageChangedListener(OnPageChangedListener listener) {
		listeners.remove(listener);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public void scrollToPosition(int position) {
		super.scrollToPosition(position);
		// A direct jump is reported here at once, since it may not produce an idle scroll state.
		notifyPageChanged(position);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		// Only once scrolling has settled is the snapped view final; positions passed while
		// dragging are not reported.
		if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
			View snapView = snapHelper.findSnapView(getLayoutManager());
			if (snapView != null) {
				notifyPageChanged(getChildAdapterPosition(snapView));
			}
		}
	}

	private void notifyPageChanged(int position) {
		// An unknown position or the current one is ignored, so each change is reported once.
		if (position == NO_POSITION || position == currentPosition) {
			return;
		}
		int old = currentPosition;
		currentPosition = position;
		// The listener list is copied before the loop, so a listener may remove itself while being
		// notified.
		for (OnPageChangedListener listener : new ArrayList<OnPageChangedListener>(listeners)) {
			listener.OnPageChanged(old, position);
		}
	}
}
