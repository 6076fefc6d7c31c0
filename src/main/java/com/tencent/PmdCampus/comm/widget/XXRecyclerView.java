/*
 * RecyclerView with a pull-to-refresh header, optional extra headers, a single loading footer and
 * an empty view. setAdapter wraps the caller's adapter in WrapAdapter, whose positions run:
 * refresh header (always slot 0 of headerViews), added headers, caller items, then the footer. A
 * downward drag in onTouchEvent moves the header by a third of the finger's travel, and releasing
 * it may call onRefresh. An idle scroll at the end calls onLoadMore. isLoading and isNoMore block
 * further load-more until loadMoreComplete, showNoMore or setIsnomore change them.
 * onInterceptTouchEvent applies its own touch-slop test to one tracked pointer.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;

public class XXRecyclerView extends RecyclerView {
    /**
     * Used to build the refresh header and loading footer views.
     */
    private Context context;

    private LoadingListener loadingListener;

    /**
     * The caller's adapter; dataObserver is registered on it and removed when a new adapter
     * replaces it.
     */
    private RecyclerView.Adapter originalAdapter;

    //wrap for the footer/header/loading;
    private RecyclerView.Adapter wrapperAdapter;

    /**
     * True from the moment onLoadMore fires until showNoMore or resetLoadMore, which blocks
     * further load-more triggers.
     */
    private boolean isLoading = false;

    /**
     * While true, no load-more fires; cleared by setIsnomore(false) or setLoadingMoreEnabled.
     */
    private boolean isNoMore = false;

    private int pendingPosition = -1;

    /**
     * -1 by default; applied to the footer in init and again by setLoadingMoreProgressStyle.
     */
    private int progressStyle = -1;

    /**
     * Shared by reference with WrapAdapter, so headers added later change its position arithmetic
     * without building a new wrapper.
     */
    private ArrayList<View> headerViews = new ArrayList<>();

    /**
     * Holds at most one view, because setFootView clears it first; only slot 0 is ever read.
     */
    private ArrayList<View> footViews = new ArrayList<>();

    /**
     * -1 means no reference point; reset on every event other than down and move.
     */
    private float lastRawY = -1;

    private boolean pullRefreshEnabled = true;

    private boolean loadingMoreEnabled = true;

    /**
     * One view type per added header, equal to 10000 plus the headerViews size at add time. The
     * refresh header fills slot 0, so the first added header gets 10002 and the next 10003.
     */
    private List<Integer> headerTypes = new ArrayList<>();

    private int lastViewType = 0;

    private RefreshHeaderView refreshHeader;

    /**
     * Empty view
     */
    private View emptyView;

    public XXRecyclerView(Context context) {
        this(context, null);
    }

    public XXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read before init so onInterceptTouchEvent has a threshold from the start;
        // setScrollingTouchSlop updates it later.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    /**
     * True when slot 0, the refresh header, currently has a parent, i.e. its row is attached to
     * this list.
     */
    private boolean isHeaderAttached() {
        return headerViews != null && !headerViews.isEmpty() && headerViews.get(0).getParent() != null;
    }

    /**
     * Largest of the per-span last positions, e.g. {7, 9, 8} gives 9; the array must hold at least
     * one entry.
     */
    private int findMaxValue(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) max = value;
        }
        return max;
    }

    private void init(Context context) {
        this.context = context;
        // The field initializers have already run, so this is always true here. After
        // construction, slot 0 of headerViews always holds a RefreshHeaderView.
        if (pullRefreshEnabled) {
            RefreshHeaderView refreshHeader = new RefreshHeaderView(this.context);
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
        }
        // The footer gets the current progress style and starts hidden until a load-more shows it.
        LoadingFooter footView = new LoadingFooter(this.context);
        footView.setProgressStyle(progressStyle);
        setFootView(footView);
        footViews.get(0).setVisibility(View.GONE);
    }

    /**
     * Ends the current load and blocks further ones; a LoadingFooter switches to state 2, and any
     * other footer is hidden.
     */
    public void showNoMore() {
        isLoading = false;
        View footView = footViews.get(0);
        isNoMore = true;
        if (footView instanceof LoadingFooter) {
            // 2: no more
            ((LoadingFooter) footView).setState(2);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    public void refreshComplete() {
        refreshHeader.completeRefresh();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 停止滚动、未在加载且允许加载更多时，滑到底部则触发加载更多
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadingListener != null && !isLoading && loadingMoreEnabled) {
            // Finding the last visible position needs a different call for each layout manager; a
            // staggered grid reports one per span and the largest is used.
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            int lastVisibleItemPosition;
            if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMaxValue(into);
            } else {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            // 2: refreshing
            if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount()
                    && !isNoMore && refreshHeader.getState() < 2) {
                // Reached only if the last visible position is the final wrapper position (the
                // footer), the list has more items than laid-out children, isNoMore is false and
                // the header state is below 2. When every row fits on screen, the child count
                // equals the item count and nothing loads.
                View footView = footViews.get(0);
                // Set before the callback so a second idle event cannot trigger another load while
                // this one runs.
                isLoading = true;
                if (footView instanceof LoadingFooter) {
                    // 0: loading
                    ((LoadingFooter) footView).setState(0);
                } else {
                    footView.setVisibility(View.VISIBLE);
                }
                loadingListener.onLoadMore();
            }
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Requests from children are dropped and not passed to parents, so a child cannot stop this
     * list or its ancestors from intercepting.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Puts a refresh header back in slot 0 if another view sits there, then appends the header and
     * records its view type as 10000 plus the new list size.
     */
    public void addHeaderView(View headerView) {
        if (pullRefreshEnabled && !(headerViews.get(0) instanceof RefreshHeaderView)) {
            RefreshHeaderView refreshHeader = new RefreshHeaderView(this.context);
            headerViews.add(0, refreshHeader);
            this.refreshHeader = refreshHeader;
        }
        headerViews.add(headerView);
        headerTypes.add(10000 + headerViews.size());
    }

    public void setFootView(View view) {
        footViews.clear();
        footViews.add(view);
    }

    /**
     * Pointer whose movement is compared with downX and downY for the slop test.
     */
    private int activePointerId = -1;

    private int touchSlop;

    private int downX = 0;

    private int downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event != null) {
            int action = MotionEventCompat.getActionMasked(event);
            final int actionIndex = MotionEventCompat.getActionIndex(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = event.getPointerId(0);
                    // Adding 0.5 before rounding pushes values up, e.g. 10.2 becomes
                    // Math.round(10.7) = 11.
                    downX = Math.round(event.getX() + 0.5f);
                    downY = Math.round(event.getY() + 0.5f);
                    return super.onInterceptTouchEvent(event);
                case MotionEvent.ACTION_POINTER_DOWN:
                    activePointerId = event.getPointerId(actionIndex);
                    downX = Math.round(event.getX(actionIndex) + 0.5f);
                    downY = Math.round(event.getY(actionIndex) + 0.5f);
                    return super.onInterceptTouchEvent(event);
                case MotionEvent.ACTION_POINTER_UP:
                    // When the tracked pointer lifts, another pointer takes over and its position
                    // becomes the new origin.
                    if (event.getPointerId(actionIndex) == activePointerId) {
                        // Takes over with the other of the first two pointers: index 1 if pointer
                        // 0 lifted, otherwise index 0.
                        final int newIndex = actionIndex == 0 ? 1 : 0;
                        activePointerId = event.getPointerId(newIndex);
                        downX = Math.round(event.getX(newIndex) + 0.5f);
                        downY = Math.round(event.getY(newIndex) + 0.5f);
                    }
                    return super.onInterceptTouchEvent(event);
                case MotionEvent.ACTION_MOVE: {
                    final int index = event.findPointerIndex(activePointerId);
                    // When the tracked pointer is missing from this event, the list does not
                    // intercept.
                    if (index < 0) {
                        return false;
                    }

                    final int x = Math.round(event.getX(index) + 0.5f);
                    final int y = Math.round(event.getY(index) + 0.5f);
                    // The slop test runs only before dragging begins; once dragging, the event
                    // goes straight to super.
                    if (getScrollState() != SCROLL_STATE_DRAGGING) {
                        final int dx = x - downX;
                        final int dy = y - downY;
                        boolean startScroll = false;
                        // Example with slop 8 on a vertical-only manager: dx 12, dy 20 fails this
                        // test since it can't scroll horizontally, but passes the next one because
                        // 20 > 8 and 20 > 12.
                        if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop &&
                                (getLayoutManager().canScrollVertically() || Math.abs(dx) > Math.abs(dy))) {
                            startScroll = true;
                        }
                        if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop &&
                                (getLayoutManager().canScrollHorizontally() || Math.abs(dy) > Math.abs(dx))) {
                            startScroll = true;
                        }
                        // Intercepts only when the movement passed the slop on a scrollable axis
                        // and RecyclerView also chooses to intercept.
                        return startScroll && super.onInterceptTouchEvent(event);
                    }
                }
                // Reached when a move arrives while already dragging.
                return super.onInterceptTouchEvent(event);
                default:
                    return super.onInterceptTouchEvent(event);
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset seeds the reference so the first delta is 0.
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the delta independent of the header's own movement
                // inside the list.
                final float deltaY = ev.getRawY() - lastRawY;
                lastRawY = ev.getRawY();
                if (isHeaderAttached() && pullRefreshEnabled) {
                    // The header moves by a third of the finger's travel, e.g. a 30 px drag passes
                    // 10.
                    refreshHeader.moveHeader(deltaY / 3.0f);
                    // 2: refreshing
                    if (refreshHeader.getVisiableHeight() > 0 && refreshHeader.getState() < 2) {
                        Log.i("getVisiableHeight", "getVisiableHeight = " + refreshHeader.getVisiableHeight());
                        Log.i("getVisiableHeight", " mRefreshHeader.getState() = " + refreshHeader.getState());
                        // Returning without calling super stops the list from scrolling while a
                        // visible header that is not refreshing is being pulled.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture; release() returning true
                // starts a refresh through the listener.
                lastRawY = -1; // reset
                if (isHeaderAttached() && pullRefreshEnabled && refreshHeader.release()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Removes the observer from the old adapter so its later changes no longer toggle the
        // empty view.
        if (originalAdapter != null) {
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        originalAdapter = adapter;
        // The wrapper shares the header and footer lists, so its positions follow later header
        // additions.
        wrapperAdapter = new WrapAdapter(headerViews, footViews, adapter);
        super.setAdapter(wrapperAdapter);
        originalAdapter.registerAdapterDataObserver(dataObserver);
        // Run at once so the empty view matches the new adapter before any change arrives.
        dataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Recomputes visibility at once for the new empty view.
        dataObserver.onChanged();
    }

    /**
     * The list counts as empty when the wrapper holds only its header and footer views. Example:
     * no added headers and zero items gives a count of 2, so the empty view shows
     * and the list hides.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                int count = headerViews.size() + footViews.size();
                if (adapter.getItemCount() == count) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    };

    /**
     * false also puts a LoadingFooter back to normal, so load-more can fire again.
     */
    public void setIsnomore(boolean isnomore) {
        isNoMore = isnomore;
        // 2: no more, 1: normal
        ((LoadingFooter) footViews.get(0)).setState(isNoMore ? 2 : 1);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // Either setting clears the no-more flag; disabling also hides the footer.
        loadingMoreEnabled = enabled;
        isNoMore = false;
        if (!enabled && footViews.size() > 0) {
            footViews.get(0).setVisibility(View.GONE);
        }
    }

    public void setLoadingMoreProgressStyle(int style) {
        progressStyle = style;
        if (footViews.size() > 0 && footViews.get(0) instanceof LoadingFooter) {
            ((LoadingFooter) footViews.get(0)).setProgressStyle(style);
        }
    }

    public void setNoMoreLoadingText(String text) {
        View footerView = footViews.get(0);
        if (footerView instanceof LoadingFooter) {
            ((LoadingFooter) footerView).setNoMoreText(text);
        }
    }

    /**
     * The refresh header stays in headerViews. This only gates pull handling.
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setRefreshHeader(RefreshHeaderView refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    /**
     * Only a true value with pull refresh enabled and a listener set does anything; ending a
     * refresh goes through refreshComplete.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null) {
            // 2: refreshing
            refreshHeader.setState(2);
            // Expands the header to its measured height and calls onRefresh directly, without any
            // touch gesture.
            refreshHeader.animateToHeight(refreshHeader.getMeasuredHeight());
            loadingListener.onRefresh();
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    public void loadMoreComplete() {
        resetLoadMore();
    }

    public void noMoreLoading() {
        showNoMore();
    }

    /** Scrolls to the item at position of the caller's adapter, past the header rows. */
    public void scrollToItem(int position) {
        scrollToPosition(position + headerViews.size());
    }

    /**
     * Ends the current load; a LoadingFooter goes to state 1 and any other footer is hidden.
     */
    public void resetLoadMore() {
        isLoading = false;
        View footView = footViews.get(0);
        if (footView instanceof LoadingFooter) {
            // 1: normal
            ((LoadingFooter) footView).setState(1);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int refreshHeaderCount = 1;

        private RecyclerView.Adapter adapter;

        /**
         * Same list objects as in XXRecyclerView, not copies.
         */
        private ArrayList<View> headerViews;

        private ArrayList<View> footerViews;

        public WrapAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            this.headerViews = headerViews;
            this.footerViews = footerViews;
        }

        public int getHeadersCount() {
            return headerViews.size();
        }

        public boolean isHeaderPosition(int position) {
            if (position >= 0 && position < headerViews.size()) {
                return true;
            }
            return false;
        }

        public int getFootersCount() {
            return footerViews.size();
        }

        public boolean isFooterPosition(int position) {
            // The last footer-count positions are footers: e.g. 3 headers, 10 items and 1 footer
            // give 14 rows, and only position 13 is the footer.
            return position < getItemCount() && position >= (getItemCount() - footerViews.size());
        }

        public boolean isRefreshHeaderPosition(int position) {
            // Position 0 is always the refresh header, because slot 0 of headerViews holds it.
            return position == 0;
        }

        @Override
        public int getItemCount() {
            if (adapter != null) {
                return getHeadersCount() + getFootersCount() + adapter.getItemCount();
            } else {
                return getHeadersCount() + getFootersCount();
            }
        }

        @Override
        public long getItemId(int position) {
            if (adapter != null && position >= getHeadersCount()) {
                int adjPosition = position - getHeadersCount();
                int adapterCount = adapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return adapter.getItemId(adjPosition);
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            // headerTypes has no entry for the refresh header, so header position p reads
            // headerTypes.get(p - 1). Caller view types must avoid -5, -3 and the header range
            // above 10000, because onCreateViewHolder checks those first.
            if (isRefreshHeaderPosition(position)) {
                // refresh header type
                viewType = -5;
            } else if (isHeaderPosition(position)) {
                viewType = headerTypes.get(position - 1);
            } else if (isFooterPosition(position)) {
                //假设你只添加了一个Footer ，应该特殊处理，否则可以加大循环
                viewType = -3;
            } else {
                position = position - getHeadersCount();
                int adapterCount;
                if (adapter != null) {
                    adapterCount = adapter.getItemCount();
                    if (position < adapterCount) {
                        return adapter.getItemViewType(position);
                    }
                }
                // 0 is returned only for a position past the caller's items that is neither header
                // nor footer.
                viewType = 0;
            }
            return viewType;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // 为了解决GridView添加了HeaderView和FooterView后，HeaderView和FooterView不占满一行的问题
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
                // With a grid, header and footer rows span the full width and caller items take
                // one cell each.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeaderPosition(position) || isFooterPosition(position)) {
                            /**
                             * 如果是header或者footer则占满一行
                             */
                            return gridLayoutManager.getSpanCount();
                        } else {
                            /**
                             * 如果是内容则占一个单元格
                             */
                            return 1;
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows have nothing to bind; the footer position also binds nothing, because
            // its shifted index is at least the caller's count.
            if (isHeaderPosition(position)) {
                return;
            }
            position = position - getHeadersCount();
            if (adapter != null) {
                int adapterCount = adapter.getItemCount();
                if (position < adapterCount) {
                    adapter.onBindViewHolder(holder, position);
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // With no payloads this falls back to a full bind, as RecyclerView expects.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                if (isHeaderPosition(position)) {
                    return;
                }
                position = position - getHeadersCount();
                int adapterCount;
                if (adapter != null) {
                    adapterCount = adapter.getItemCount();
                    if (position < adapterCount) {
                        adapter.onBindViewHolder(holder, position, payloads);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final RecyclerView.ViewHolder v;
            if (viewType == -5) {
                v = new PlaceholderViewHolder(headerViews.get(0));
            } else if (headerTypes.size() > 0 && viewType > 10000 && viewType <= headerTypes.get(headerTypes.size() - 1)) {
                int viewIndex = headerTypes.indexOf(viewType);
                v = new PlaceholderViewHolder(headerViews.get(viewIndex + 1));
            } else if (viewType == -3) {
                //设置FootView
                v = new PlaceholderViewHolder(footerViews.get(0));
            } else {
                v = adapter.onCreateViewHolder(parent, viewType);
            }
            return v;
        }

        /**
         * A placeholder row that contains a BBViewImpl with id bb has it stopped, and returning
         * true tells RecyclerView to recycle the holder anyway.
         */
        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            if (holder instanceof PlaceholderViewHolder) {
                BBViewImpl barrageView = (BBViewImpl)holder.itemView.findViewById(R.id.bb);
                if (barrageView != null) {
                    barrageView.stop();
                }
                return true;
            }
            return super.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer rows are set to span every column.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }

        /**
         * Observers registered on the wrapper, including the one RecyclerView attaches when the
         * wrapper is set, are attached to the caller's adapter instead, so they receive that
         * adapter's notifications directly.
         */
        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
        }

        private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
            public PlaceholderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * onRefresh fires on a header release or setRefreshing(true), and onLoadMore fires when
     * scrolling stops at the end of the list.
     */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
