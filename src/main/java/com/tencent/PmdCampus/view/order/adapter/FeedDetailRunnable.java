/*
 * Runnable posted 300 ms after a feed-detail click that increments the page-view counter on the
 * clicked holder's FeedItemAction.
 */
package com.tencent.PmdCampus.view.order.adapter;

class FeedDetailRunnable implements Runnable {

    final FeedDetailClickListener outer;

    FeedDetailRunnable(FeedDetailClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.viewHolder.action.incrementPv();
    }
}
