/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): trigger of a load-more footer. */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
	void onLoadMore();
}
