package com.tencent.PmdCampus.view.order.activity;

/**
 * Posted task that re-applies the bottom bar state when it runs.
 */
class RefreshTaskRunnable implements Runnable {
    final OrderDetailActivity activity;

    RefreshTaskRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshBottomBar();
    }
}
