/*
 * Writes each animated value to one dot's x during the exit pass and requests a redraw; it mirrors
 * the entrance listener and differs only in which pass attaches it.
 */
package com.tencent.igame.widget.loading;

import android.animation.ValueAnimator;

class PursueLeaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PursueMaterialLoader loader;
    final PursueCircle circle;

    PursueLeaveUpdateListener(PursueMaterialLoader pursueMaterialLoader, PursueCircle circle) {
        this.loader = pursueMaterialLoader;
        this.circle = circle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.circle.x = ((Float) animation.getAnimatedValue()).floatValue();
        this.loader.invalidate();
    }
}
