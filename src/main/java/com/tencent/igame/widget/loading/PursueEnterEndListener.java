/*
 * Attached only to the slowest entrance animator. When it finishes, it waits 400 ms on a Handler
 * bound to the current thread's looper, then starts the exit pass.
 */
package com.tencent.igame.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

class PursueEnterEndListener extends AnimatorListenerAdapter {
    final PursueMaterialLoader loader;

    PursueEnterEndListener(PursueMaterialLoader pursueMaterialLoader) {
        this.loader = pursueMaterialLoader;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new Handler().postDelayed(new PursueEnterEndRunnable(this), 400);
    }
}
