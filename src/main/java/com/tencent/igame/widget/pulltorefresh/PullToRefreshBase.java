/*
 * Stacks the header, the wrapped view and the footer in a vertical LinearLayout. Negative top and
 * bottom padding equal to the header and footer heights keeps both off screen at scroll 0.
 * onInterceptTouchEvent takes over a drag once it passes the touch slop in a direction the mode
 * allows and the subclass reports the view at that end. onTouchEvent then scrolls the whole layout
 * by half the finger's travel and switches the label between pull and release. A release past the
 * header or footer height calls startRefresh, which keeps that end in view and calls the listener;
 * onRefreshComplete scrolls back to 0.
 */
package com.tencent.igame.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a scrolling view: pulled down at its top (or up at its bottom) past the header's height
 * and released, it shows "refreshing" and calls the refresh listener until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The scrolled distance is the finger's travel divided by this, so the content moves at half
     * speed.
     */
    private static final float FRICTION = 2.0f;
    private final T refreshableView;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end being pulled in the current gesture. It is null when no pull is under way, and then
     * onTouchEvent refuses the events.
     */
    private Mode currentPull;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    /**
     * When true, touches pass through to the wrapped view during a refresh instead of being taken
     * here.
     */
    private boolean scrollingWhileRefreshing;
    private boolean dragging;
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context, true);
        footer = new LoadingLayout(context, false);
        // Called from this constructor, before a subclass's own field initializers have run, so
        // implementations must not rely on those fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the wrapped view all the height left over after the header
        // and footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header and footer sit outside the visible area until pulled in.
        int top = -header.getMeasuredHeight();
        int bottom = -footer.getMeasuredHeight();
        // Padding is changed only when the heights differ, since setPadding requests a new layout.
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(0, top, 0, bottom);
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // BOTH, DISABLED and MANUAL_REFRESH_ONLY leave currentMode unchanged, since it always
        // names a single end.
        if (mode == Mode.PULL_FROM_START || mode == Mode.PULL_FROM_END) {
            currentMode = mode;
        }
    }

    /** The end of the refresh under way, or of the last one. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshing = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The texts of the header, the footer or both at once. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // The list is fixed when the proxy is made, and each proxy setter is forwarded to every
        // chosen layout in turn.
        final List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>();
        if (includeStart) {
            layouts.add(header);
        }
        if (includeEnd) {
            layouts.add(footer);
        }
        return new ILoadingLayout() {
            public void setLastUpdatedLabel(CharSequence label) {
                for (ILoadingLayout layout : layouts) {
                    layout.setLastUpdatedLabel(label);
                }
            }

            public void setPullLabel(CharSequence pullLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setPullLabel(pullLabel);
                }
            }

            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setRefreshingLabel(refreshingLabel);
                }
            }

            public void setReleaseLabel(CharSequence releaseLabel) {
                for (ILoadingLayout layout : layouts) {
                    layout.setReleaseLabel(releaseLabel);
                }
            }
        };
    }

    /** Ends the refresh: the header or footer slides back out. */
    public void onRefreshComplete() {
        // Also used when a pull ends short of the threshold, to reset the labels and the scroll.
        refreshing = false;
        currentPull = null;
        header.pullToRefresh();
        footer.pullToRefresh();
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets the child see every event: always when DISABLED, and during a
        // refresh when scrolling is enabled.
        if (mode == Mode.DISABLED || (refreshing && scrollingWhileRefreshing)) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // initialY is the base for both the slop test here and the scroll offset in
                // onTouchEvent.
                initialY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a refresh with scrolling disabled, every move is taken so the wrapped
                // view cannot scroll.
                if (refreshing) {
                    return true;
                }
                float dy = event.getY() - initialY;
                // A downward drag past the slop at the top pulls the header; an upward drag at the
                // bottom pulls the footer. Example: with slop 16, a finger 20 px below its start
                // gives dy=20 > 16, a header pull. MANUAL_REFRESH_ONLY allows neither end, so it
                // never starts a pull.
                if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
                    currentPull = Mode.PULL_FROM_START;
                    dragging = true;
                } else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
                    currentPull = Mode.PULL_FROM_END;
                    dragging = true;
                }
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If onInterceptTouchEvent picked no pull, the events are returned unhandled.
        if (mode == Mode.DISABLED || refreshing || currentPull == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                // Measured from the first touch, not the previous move, so the offset tracks the
                // finger's total travel. Example: a finger 300 px below initialY gives -150,
                // scrolling the header 150 px into view.
                int offset = Math.round((initialY - lastY) / FRICTION);
                if (currentPull == Mode.PULL_FROM_START) {
                    // Clamped so a header pull cannot scroll past 0 the other way and bring the
                    // footer in.
                    offset = Math.min(0, offset);
                    scrollTo(0, offset);
                    // Passing the header's own height means it is fully shown; only then does a
                    // release start a refresh.
                    if (-offset > header.getHeight()) {
                        header.releaseToRefresh();
                    } else {
                        header.pullToRefresh();
                    }
                } else {
                    offset = Math.max(0, offset);
                    scrollTo(0, offset);
                    if (offset > footer.getHeight()) {
                        footer.releaseToRefresh();
                    } else {
                        footer.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // getScrollY is negative for a header pull and positive for a footer pull. Its
                // size is compared with that end's height, as in the move step.
                int pulled = Math.abs(getScrollY());
                boolean start = currentPull == Mode.PULL_FROM_START;
                if (pulled > (start ? header.getHeight() : footer.getHeight())) {
                    startRefresh(start);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                // Other actions are consumed too, so the gesture stays with this view.
                return true;
        }
    }

    private void startRefresh(boolean start) {
        refreshing = true;
        currentMode = start ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        if (start) {
            header.refreshing();
            // Holds the header exactly in view for the whole refresh.
            scrollTo(0, -header.getHeight());
        } else {
            footer.refreshing();
            scrollTo(0, footer.getHeight());
        }
        // Only one listener is called: with both set, OnRefreshListener wins and
        // OnRefreshListener2 is not told.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (start) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * BOTH allows either end; DISABLED and MANUAL_REFRESH_ONLY allow neither.
         */
        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
