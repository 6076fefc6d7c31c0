/*
 * Plays a one-off bounce on any object with float scaleX and scaleY properties, usually a View.
 * Both scales jump to scaleSize and settle back to 1.0 over 500 ms with a BounceInterpolator,
 * after an optional start delay.
 */
package com.tencent.PmdCampus.comm.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.BounceInterpolator;

public class BounceScaleAnimator {
    
    public static void scaleBounce(Object target) {

        // Defaults to a 1.5 times start size with no delay.
        scaleBounce(target,1.5f,0);
    }
    public static void scaleBounce(Object target,float scaleSize,long startDelay) {
        // Keyframes run from scaleSize to 1.0, so a scaleSize below 1 makes the target grow back
        // instead of shrinking; either way it ends at natural size.
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(target, "scaleX",
                new float[] { scaleSize, 1.0f });
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(target, "scaleY",
                new float[] { scaleSize, 1.0f });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnimX, scaleAnimY);
        // The interpolator set on the AnimatorSet applies to both child animators, so X and Y
        // bounce in step.
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(500);
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
}
