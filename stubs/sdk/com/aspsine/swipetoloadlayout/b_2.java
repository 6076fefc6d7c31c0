/* Stand-in for SwipeToLoadLayout: the load-more listener under its obfuscated name. */
package com.aspsine.swipetoloadlayout;

public interface b_2 extends OnLoadMoreListener {
}
