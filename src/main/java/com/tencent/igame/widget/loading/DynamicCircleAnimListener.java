/*
 * Turns each animated angle into positions for the loader's two dots, which sit at opposite ends
 * of a diameter around the big circle's centre, at the radius the other animator writes.
 */
package com.tencent.igame.widget.loading;

import com.nineoldandroids.animation.ValueAnimator;

class DynamicCircleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final MixMaterialLoader loader;

    DynamicCircleAnimListener(MixMaterialLoader mixMaterialLoader) {
        this.loader = mixMaterialLoader;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // rDeg runs from 180 to 540 and dot 1 is offset by 180 degrees. With radius 75 and rDeg
        // 180, the dots sit 75 px left and right of the centre; screen y grows downward, so rising
        // angles turn clockwise.
        float rDeg = ((Float) animation.getAnimatedValue()).floatValue();
        ((MixMaterialCircle) this.loader.mDynamicCircles.get(0)).x = (float) (((double) this.loader.mBigCircle.x) + (((double) this.loader.mCurrentBigCircleRadius) * Math.cos(Math.toRadians((double) rDeg))));
        ((MixMaterialCircle) this.loader.mDynamicCircles.get(0)).y = (float) (((double) this.loader.mBigCircle.y) + (((double) this.loader.mCurrentBigCircleRadius) * Math.sin(Math.toRadians((double) rDeg))));
        ((MixMaterialCircle) this.loader.mDynamicCircles.get(1)).x = (float) (((double) this.loader.mBigCircle.x) + (((double) this.loader.mCurrentBigCircleRadius) * Math.cos(Math.toRadians((double) (rDeg + 180.0f)))));
        ((MixMaterialCircle) this.loader.mDynamicCircles.get(1)).y = (float) (((double) this.loader.mBigCircle.y) + (((double) this.loader.mCurrentBigCircleRadius) * Math.sin(Math.toRadians((double) (rDeg + 180.0f)))));
        this.loader.invalidate();
    }
}
