/*
 * Links a menu animation to its MenuLayout. When the animation starts, it can post a
 * MenuToggleRunnable that reports the start of opening or closing. When the animation ends, it can
 * hide a target view and post a MenuAnimationEndRunnable that toggles the menu. The two booleans
 * choose which of these runs.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {

    final MenuLayout menuLayout;
    final boolean runOnStart;
    final View targetView;
    final boolean runOnEnd;

    MenuAnimationListener(MenuLayout menuLayout, boolean runOnStart, View targetView, boolean runOnEnd) {
        this.menuLayout = menuLayout;
        this.runOnStart = runOnStart;
        this.targetView = targetView;
        this.runOnEnd = runOnEnd;
    }

    public void onAnimationStart(Animation animation) {
        if (runOnStart) {
            // A zero delay still defers the status callback until after this animation callback
            // returns, rather than running it inside the callback.
            menuLayout.postDelayed(new MenuToggleRunnable(this), 0L);
        }
    }

    public void onAnimationEnd(Animation animation) {
        // A null target means there is nothing to hide. The target is hidden only while the layout
        // reports itself expanded.
        if (menuLayout.expanded && targetView != null) {
            targetView.setVisibility(View.GONE);
        }
        if (runOnEnd) {
            menuLayout.postDelayed(new MenuAnimationEndRunnable(this), 0L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
