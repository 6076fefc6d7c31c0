/* Stand-in for SwipeToLoadLayout (not served by any registry): the drag callbacks of a header or footer. */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
	void onPrepare();

	/** y: pull distance in pixels, positive for a header and negative for a footer. */
	void onMove(int y, boolean isComplete, boolean automatic);

	void onRelease();

	void onComplete();

	void onReset();
}
