/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry): trigger of a refresh header. */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
	void onRefresh();
}
