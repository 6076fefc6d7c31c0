/*
 * Attached only to the slowest exit animator; when it ends, the loader starts a new entrance pass,
 * closing the enter, pause and leave loop.
 */
package com.tencent.igame.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PursueLeaveEndListener extends AnimatorListenerAdapter {
    private final PursueMaterialLoader loader;

    PursueLeaveEndListener(PursueMaterialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.loader.startEnterAnim();
    }
}
