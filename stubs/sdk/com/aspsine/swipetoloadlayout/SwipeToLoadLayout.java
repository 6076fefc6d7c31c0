/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): a
 * ViewGroup holding a target view with an optional refresh header above it and load-more footer
 * below it (children that extend SwipeRefreshHeaderLayout / SwipeLoadMoreFooterLayout; any other
 * child is the target). Pulling the target down past the header's height refreshes, pulling it up
 * past the footer's height loads more; both call their listeners and the header/footer triggers.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
	private static final int STATUS_DEFAULT = 0;
	private static final int STATUS_REFRESHING = 1;
	private static final int STATUS_LOADING_MORE = 2;

	private View header;
	private View target;
	private View footer;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private int status = STATUS_DEFAULT;
	private int refreshCompleteDelayDuration = 300;
	private int loadMoreCompleteDelayDuration = 300;
	private final int touchSlop;
	private float downY;
	private boolean dragging;
	private int offset;

	public SwipeToLoadLayout(Context context) {
		this(context, null);
	}

	public SwipeToLoadLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Header and footer are picked by the trigger interfaces they implement, and the first
		// other child becomes the target; the library itself finds them by the ids
		// swipe_refresh_header, swipe_target and swipe_load_more_footer.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
				header = child;
			} else if (child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger) {
				footer = child;
			} else if (target == null) {
				target = child;
			}
		}
		hide(header);
		hide(footer);
	}

	private static void hide(View v) {
		if (v != null) {
			v.setVisibility(GONE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int maxW = 0;
		int maxH = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (child == target) {
				maxW = Math.max(maxW, child.getMeasuredWidth());
				maxH = Math.max(maxH, child.getMeasuredHeight());
			}
		}
		setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : maxW,
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : maxH);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int shown = header != null && header.getVisibility() == VISIBLE ? Math.max(offset, 0) : 0;
		int shownFooter = footer != null && footer.getVisibility() == VISIBLE ? Math.max(-offset, 0) : 0;
		if (header != null) {
			header.layout(0, shown - header.getMeasuredHeight(), width, shown);
		}
		if (target != null) {
			target.layout(0, shown - shownFooter, width, height + shown - shownFooter);
		}
		if (footer != null) {
			footer.layout(0, height - shownFooter, width, height - shownFooter + footer.getMeasuredHeight());
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
	}

	public boolean isLoadMoreEnabled() {
		return loadMoreEnabled;
	}

	public void setRefreshCompleteDelayDuration(int duration) {
		refreshCompleteDelayDuration = duration;
	}

	public void setLoadMoreCompleteDelayDuration(int duration) {
		loadMoreCompleteDelayDuration = duration;
	}

	public boolean isRefreshing() {
		return status == STATUS_REFRESHING;
	}

	public boolean isLoadingMore() {
		return status == STATUS_LOADING_MORE;
	}

	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			if (!refreshEnabled || status == STATUS_REFRESHING) {
				return;
			}
			status = STATUS_REFRESHING;
			if (header != null) {
				header.setVisibility(VISIBLE);
				// The offset jumps straight to the header height and the layout is redone; the
				// library scrolls there with an animation instead.
				offset = header.getMeasuredHeight();
				((SwipeTrigger) header).onPrepare();
				((SwipeRefreshTrigger) header).onRefresh();
			}
			requestLayout();
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
		} else if (status == STATUS_REFRESHING) {
			status = STATUS_DEFAULT;
			finish(header, refreshCompleteDelayDuration);
		}
	}

	public void setLoadingMore(boolean loadingMore) {
		if (loadingMore) {
			if (!loadMoreEnabled || status == STATUS_LOADING_MORE) {
				return;
			}
			status = STATUS_LOADING_MORE;
			if (footer != null) {
				footer.setVisibility(VISIBLE);
				offset = -footer.getMeasuredHeight();
				((SwipeTrigger) footer).onPrepare();
				((SwipeLoadMoreTrigger) footer).onLoadMore();
			}
			requestLayout();
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		} else if (status == STATUS_LOADING_MORE) {
			status = STATUS_DEFAULT;
			finish(footer, loadMoreCompleteDelayDuration);
		}
	}

	private void finish(final View trigger, int delay) {
		if (trigger == null) {
			offset = 0;
			requestLayout();
			return;
		}
		((SwipeTrigger) trigger).onComplete();
		// The reset after the delay is instant here, whereas the library scrolls the header or
		// footer back out of view.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (status == STATUS_DEFAULT) {
					offset = 0;
					trigger.setVisibility(GONE);
					((SwipeTrigger) trigger).onReset();
					requestLayout();
				}
			}
		}, delay);
	}

	private boolean canPullDown() {
		return refreshEnabled && target != null && !target.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		return loadMoreEnabled && target != null && !target.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (status != STATUS_DEFAULT) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - downY;
				if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
					dragging = true;
					View trigger = dy > 0 ? header : footer;
					if (trigger != null) {
						trigger.setVisibility(VISIBLE);
						((SwipeTrigger) trigger).onPrepare();
					}
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				offset = (int) ((ev.getY() - downY) / 2);
				View trigger = offset > 0 ? header : footer;
				if (trigger != null) {
					((SwipeTrigger) trigger).onMove(offset, false, false);
				}
				requestLayout();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				release();
				return true;
			default:
				return true;
		}
	}

	private void release() {
		if (offset > 0) {
			if (header != null) {
				((SwipeTrigger) header).onRelease();
			}
			if (header != null && offset >= header.getMeasuredHeight()) {
				setRefreshing(true);
			} else {
				finish(header, 0);
			}
		} else if (offset < 0) {
			if (footer != null) {
				((SwipeTrigger) footer).onRelease();
			}
			if (footer != null && -offset >= footer.getMeasuredHeight()) {
				setLoadingMore(true);
			} else {
				finish(footer, 0);
			}
		}
	}
}
