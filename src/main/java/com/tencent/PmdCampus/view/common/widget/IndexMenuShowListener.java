/*
 * Starts the opening animations when IndexMenuDialog is shown: a background fade-in,
 * setMenuAnimated(true) on the menu, and a 135-degree turn of the menu icon.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.DialogInterface;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class IndexMenuShowListener implements DialogInterface.OnShowListener {
    final IndexMenuDialog dialog;

    IndexMenuShowListener(IndexMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        this.dialog.parentLayout.setAnimation(alphaAnimation);
        alphaAnimation.start();

        this.dialog.menuLayout.setMenuAnimated(true); // 开门并转动menu图标
        Animation rotateAnimation = IndexMenuDialog.createRotateAnimation(true);
        // setAnimation followed by start makes the rotation begin when the icon next draws.
        // Fill-after leaves the icon at 135 degrees afterwards.
        this.dialog.menuIcon.setAnimation(rotateAnimation);
        rotateAnimation.start();
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        Animation alphaAnimation2 = IndexMenuDialog.createAlphaAnimation(true);
        // setAnimation replaces any animation the view already holds, so this 100 ms fade-in from
        // createAlphaAnimation takes the place of the 400 ms one set above.
        this.dialog.parentLayout.setAnimation(alphaAnimation2);
        alphaAnimation2.start();
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }
}
