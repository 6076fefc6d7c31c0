/*
 * Copies each animated value into one dot's x during the entrance pass and asks the loader to
 * redraw; y and radius stay as init set them.
 */
package com.tencent.igame.widget.loading;

import android.animation.ValueAnimator;

class PursueEnterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PursueMaterialLoader loader;
    final PursueCircle circle;

    PursueEnterUpdateListener(PursueMaterialLoader pursueMaterialLoader, PursueCircle circle) {
        this.loader = pursueMaterialLoader;
        this.circle = circle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.circle.x = ((Float) animation.getAnimatedValue()).floatValue();
        this.loader.invalidate();
    }
}
