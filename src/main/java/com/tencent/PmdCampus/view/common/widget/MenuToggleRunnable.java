/*
 * Reports the start of a menu transition. If the MenuLayout is not yet expanded, the menu is
 * opening; otherwise it is closing. The matching status callback is then called.
 */
package com.tencent.PmdCampus.view.common.widget;

class MenuToggleRunnable implements Runnable {

    final MenuAnimationListener owner;

    MenuToggleRunnable(MenuAnimationListener menuAnimationListener) {
        this.owner = menuAnimationListener;
    }

    @Override
    public void run() {
        if (!owner.menuLayout.expanded) {
            owner.menuLayout.menuStatusListener.onOpenStart();
        } else {
            owner.menuLayout.menuStatusListener.onCloseStart();
        }
    }
}
