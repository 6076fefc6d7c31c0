/*
 * Forwards the click of a right button labeled with a String to the listener given to
 * setRightButton; nothing else happens on click.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class RightTextClickListener implements View.OnClickListener {
    final ButtonBarDialog owner;
    final DialogClickListener listener;

    RightTextClickListener(ButtonBarDialog dialog, DialogClickListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
