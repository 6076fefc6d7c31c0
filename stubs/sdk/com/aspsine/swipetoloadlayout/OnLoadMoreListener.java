/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): load-more listener. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
	void onLoadMore();
}
