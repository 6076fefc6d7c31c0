/*
 * Forwards the click of a left button set by text to the caller's DialogClickListener, passing the
 * clicked view unchanged.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class LeftTextClickListener implements View.OnClickListener {
    final ButtonBarDialog owner;
    final DialogClickListener listener;

    LeftTextClickListener(ButtonBarDialog dialog, DialogClickListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
