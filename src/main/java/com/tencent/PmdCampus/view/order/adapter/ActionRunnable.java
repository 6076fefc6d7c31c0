/*
 * Runnable that increments the page-view counter on the FeedItemAction held by the
 * FeedReplyClickListener that posted it.
 */
package com.tencent.PmdCampus.view.order.adapter;

class ActionRunnable implements Runnable {

    final FeedReplyClickListener outer;

    ActionRunnable(FeedReplyClickListener outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        outer.action.incrementPv();
    }
}
