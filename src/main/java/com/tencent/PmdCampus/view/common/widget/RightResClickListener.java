/*
 * Forwards the click of a right button whose label came from a resource id to the
 * DialogClickListener given to setRightButton.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class RightResClickListener implements View.OnClickListener {
    final ButtonBarDialog owner;
    final DialogClickListener listener;

    RightResClickListener(ButtonBarDialog dialog, DialogClickListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
