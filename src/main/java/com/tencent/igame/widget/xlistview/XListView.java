/*
 * Extends ListView with a text header that grows as the user drags down from the top and a
 * tappable text footer, and tells an IXListViewListener when either is triggered. onTouchEvent
 * turns downward drags at the top into header height; on release it either starts a refresh or
 * collapses the header. A footer tap and reaching the end at rest both go through startLoadMore.
 * refreshing and loadingMore block repeat requests until stopRefresh or stopLoadMore. The list
 * registers itself as its own scroll listener and forwards events to the one passed to
 * setOnScrollListener.
 */
package com.tencent.igame.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that asks for a refresh and a footer that asks for more
 * rows (on a tap, or when the list is scrolled to its end). The listener's work ends with
 * stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Damps the pull: a 90px finger move grows the header by 50px.
     */
    private static final float FRICTION = 1.8f;
    private TextView header;
    private TextView footer;
    /**
     * The pulled height in px, 0 when closed; the header's layout height never goes below 1px even
     * then.
     */
    private int headerVisible;
    /**
     * -1 marks no gesture in progress; a move that arrives without a prior down starts measuring
     * from itself.
     */
    private float lastY = -1;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerAdded;
    private IXListViewListener listener;
    private OnScrollListener userScrollListener;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Calls the superclass directly so the list's real listener stays this object, which
        // forwards to the user's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only once, before the adapter reaches ListView, so repeat setAdapter
        // calls do not add it again.
        if (!footerAdded) {
            addFooterView(footer, null, false);
            footerAdded = true;
            footer.setVisibility(pullLoadEnabled ? VISIBLE : GONE);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.userScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnabled = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            loadingMore = false;
        }
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Blocks a second onLoadMore before stopLoadMore, since both a tap and each idle scroll at
        // the end lead here.
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        headerVisible = Math.max(0, height);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(1, headerVisible);
        header.setLayoutParams(lp);
    }

    private int refreshHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float delta = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Takes the move only at the top, and only if the header is open or the finger
                // moves down. An upward drag on a closed header therefore scrolls the list
                // normally.
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerVisible > 0 || delta > 0)) {
                    setHeaderHeight((int) (headerVisible + delta / FRICTION));
                    // The threshold is 60dp; at density 2 that is 120px, reached after about 216px
                    // of finger travel.
                    header.setText(headerVisible > refreshHeight() ? "释放刷新" : "下拉刷新");
                    // Keeps the header row at the top, and the return below stops ListView from
                    // also scrolling for the same move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && headerVisible > 0) {
                    // A release past the threshold holds the header at the threshold height during
                    // the refresh; shorter pulls collapse it.
                    if (headerVisible > refreshHeight()) {
                        refreshing = true;
                        header.setText("正在刷新...");
                        setHeaderHeight(refreshHeight());
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when the footer row is in view at
        // rest. startLoadMore drops the call when loading is off or already running.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Told when the user asks for a refresh or for more rows. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
