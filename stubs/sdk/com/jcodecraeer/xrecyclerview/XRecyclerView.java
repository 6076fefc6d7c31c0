/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served by any registry): a
 * RecyclerView whose adapter is wrapped so that added header views come first and one footer view
 * last. Pulling down at the top calls LoadingListener.onRefresh, reaching the end while idle calls
 * onLoadMore; refreshComplete / loadMoreComplete / setNoMore end those states.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
	private static final int TYPE_HEADER_BASE = 100000;
	private static final int TYPE_FOOTER = 200000;

	public interface LoadingListener {
		void onRefresh();

		void onLoadMore();
	}

	private final List<View> headerViews = new ArrayList<View>();
	private View footView;
	private LoadingListener loadingListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadingMoreEnabled = true;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMore;
	private int refreshProgressStyle;
	private int loadingMoreProgressStyle;
	private int arrowImageRes;
	private float downY = -1;
	private Adapter<ViewHolder> wrapped;

	public XRecyclerView(Context context) {
		this(context, null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLoadingListener(LoadingListener listener) {
		loadingListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadingMoreEnabled(boolean enabled) {
		loadingMoreEnabled = enabled;
		if (!enabled && footView != null) {
			footView.setVisibility(GONE);
		}
	}

	/**
	 * The style is only stored here and nothing reads it, while the library's XRecyclerView passes
	 * it on to its built-in refresh header.
	 */
	public void setRefreshProgressStyle(int style) {
		refreshProgressStyle = style;
	}

	/**
	 * Only stored here and never read, while the library's XRecyclerView hands this style to its
	 * built-in loading-more footer.
	 */
	public void setLaodingMoreProgressStyle(int style) {
		loadingMoreProgressStyle = style;
	}

	/**
	 * Only stored here and never read, while the library's XRecyclerView sets this image as the
	 * arrow of its built-in refresh header.
	 */
	public void setArrowImageView(int resId) {
		arrowImageRes = resId;
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
		if (wrapped != null) {
			getAdapter().notifyDataSetChanged();
		}
	}

	public void setFootView(View view) {
		footView = view;
		footView.setVisibility(GONE);
	}

	public void refreshComplete() {
		refreshing = false;
		noMore = false;
	}

	public void loadMoreComplete() {
		loadingMore = false;
		if (footView != null) {
			footView.setVisibility(GONE);
		}
	}

	public void setNoMore(boolean noMore) {
		loadingMore = false;
		this.noMore = noMore;
		if (footView != null) {
			footView.setVisibility(noMore ? VISIBLE : GONE);
		}
	}

	public void reset() {
		setNoMore(false);
		loadMoreComplete();
		refreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setAdapter(Adapter adapter) {
		wrapped = adapter;
		super.setAdapter(adapter == null ? null : new WrapAdapter());
	}

	/**
	 * No refresh header is drawn while pulling, unlike the library, which shows its own header
	 * that follows the finger. Here a gesture that ends after a pull of more than a sixth of the
	 * view's height, at the top of the list, only calls onRefresh.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = e.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (downY < 0) {
					downY = e.getRawY();
				}
				break;
			default:
				float pulled = downY < 0 ? 0 : e.getRawY() - downY;
				downY = -1;
				if (pullRefreshEnabled && !refreshing && pulled > getHeight() / 6f && !canScrollVertically(-1)
						&& loadingListener != null) {
					refreshing = true;
					loadingListener.onRefresh();
				}
				break;
		}
		return super.onTouchEvent(e);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingMore || refreshing || noMore
				|| !loadingMoreEnabled) {
			return;
		}
		LayoutManager lm = getLayoutManager();
		int last;
		if (lm instanceof LinearLayoutManager) {
			last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
		} else if (lm instanceof StaggeredGridLayoutManager) {
			int[] into = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
			last = -1;
			for (int p : into) {
				last = Math.max(last, p);
			}
		} else {
			return;
		}
		if (lm.getChildCount() > 0 && last >= lm.getItemCount() - 1) {
			loadingMore = true;
			if (footView != null) {
				footView.setVisibility(VISIBLE);
			}
			loadingListener.onLoadMore();
		}
	}

	private static class SimpleHolder extends ViewHolder {
		SimpleHolder(View itemView) {
			super(itemView);
		}
	}

	private class WrapAdapter extends Adapter<ViewHolder> {
		WrapAdapter() {
			wrapped.registerAdapterDataObserver(new AdapterDataObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(int start, int count) {
					notifyItemRangeChanged(start + headerViews.size(), count);
				}

				@Override
				public void onItemRangeInserted(int start, int count) {
					notifyItemRangeInserted(start + headerViews.size(), count);
				}

				@Override
				public void onItemRangeRemoved(int start, int count) {
					notifyItemRangeRemoved(start + headerViews.size(), count);
				}

				@Override
				public void onItemRangeMoved(int from, int to, int count) {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return headerViews.size() + wrapped.getItemCount() + (footView != null ? 1 : 0);
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerViews.size()) {
				return TYPE_HEADER_BASE + position;
			}
			int inner = position - headerViews.size();
			if (inner < wrapped.getItemCount()) {
				return wrapped.getItemViewType(inner);
			}
			return TYPE_FOOTER;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
				return new SimpleHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
			}
			if (viewType == TYPE_FOOTER) {
				return new SimpleHolder(detach(footView));
			}
			return wrapped.onCreateViewHolder(parent, viewType);
		}

		private View detach(View v) {
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			return v;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			int inner = position - headerViews.size();
			if (inner >= 0 && inner < wrapped.getItemCount()) {
				wrapped.onBindViewHolder(holder, inner);
			}
		}
	}
}
