/* Stand-in for SwipeToLoadLayout: the refresh listener under its obfuscated name. */
package com.aspsine.swipetoloadlayout;

public interface a_2 extends OnRefreshListener {
}
