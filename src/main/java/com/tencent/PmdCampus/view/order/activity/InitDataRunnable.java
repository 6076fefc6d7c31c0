/*
 * Runnable that, when run, moves focus to the activity's reply input with empty text.
 */
package com.tencent.PmdCampus.view.order.activity;

class InitDataRunnable implements Runnable {
    final OrderDetailActivity activity;

    InitDataRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.focusReplyInput("");
    }
}
