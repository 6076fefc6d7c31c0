/*
 * Posted by MenuAnimationListener when an animation ends; it toggles the listener's MenuLayout
 * menu on a later pass of the message loop.
 */
package com.tencent.PmdCampus.view.common.widget;

class MenuAnimationEndRunnable implements Runnable {

    final MenuAnimationListener owner;

    MenuAnimationEndRunnable(MenuAnimationListener menuAnimationListener) {
        this.owner = menuAnimationListener;
    }

    @Override
    public void run() {
        owner.menuLayout.toggleMenu();
    }
}
