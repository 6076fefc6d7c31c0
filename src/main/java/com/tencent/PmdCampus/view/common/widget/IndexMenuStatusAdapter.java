/*
 * Receives MenuLayout status callbacks for IndexMenuDialog. Only the close path acts: it turns the
 * menu icon back, fades the background out and dismisses the dialog once the icon's turn ends.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.animation.Animation;

import com.tencent.igame.tools.log.Logger;

class IndexMenuStatusAdapter implements MenuStatusCallback {
    final IndexMenuDialog dialog;

    IndexMenuStatusAdapter(IndexMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOpenStart() {
    }

    @Override
    public void onOpenEnd() {
    }

    @Override
    public void onCloseStart() {
        // The log line is the epoch milliseconds followed directly by the marker text, with no
        // separator.
        Logger.e(System.currentTimeMillis() + "onMenuDisapperStart");
        // The icon turns from 0 to -135 degrees over 400 ms; startAnimation starts it at once,
        // unlike setAnimation.
        Animation rotateAnimation = IndexMenuDialog.createRotateAnimation(false);
        dialog.menuIcon.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss() calls the dismiss listener, so resetMenu runs on this path.
                dialog.dismiss();
            }
        });

        // Its 300 ms delay plus 100 ms fade ends with the rotation, so the background is gone when
        // dismiss runs.
        Animation alphaAnimation = IndexMenuDialog.createAlphaAnimation(false);
        dialog.parentLayout.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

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

    @Override
    public void onCloseEnd() {
        // Only logs with a timestamp; the dismiss is driven by the end of the rotation, not by
        // this callback.
        Logger.e(System.currentTimeMillis() + "onMenuDisapper");
    }
}
