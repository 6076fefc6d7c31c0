/*
 * Feeds each frame of the breathing animator into the loader's shared orbit radius and requests a
 * redraw, so the next frame places the two dots using it.
 */
package com.tencent.igame.widget.loading;

import com.nineoldandroids.animation.ValueAnimator;

class BigCircleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final MixMaterialLoader loader;

    BigCircleAnimListener(MixMaterialLoader mixMaterialLoader) {
        this.loader = mixMaterialLoader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.loader.mCurrentBigCircleRadius = ((Float) animation.getAnimatedValue()).floatValue();
        this.loader.invalidate();
    }
}
