/*
 * Delayed step posted after the entrance pass; it reaches the loader through the listener and
 * starts the exit pass.
 */
package com.tencent.igame.widget.loading;

class PursueEnterEndRunnable implements Runnable {
    private final PursueEnterEndListener listener;

    PursueEnterEndRunnable(PursueEnterEndListener pursueEnterEndListener) {
        this.listener = pursueEnterEndListener;
    }

    @Override
    public void run() {
        this.listener.loader.startLeaveAnim();
    }
}
