/*
 * Callback that onPageSelected notifies with the newly selected page index.
 */
package com.tencent.igame.widget.viewpager;

public interface OnIgamePageChangedListener {

    void onPageChanged(int currentPage);
}
