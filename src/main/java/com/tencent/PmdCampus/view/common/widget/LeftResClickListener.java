/*
 * Forwards the click of a left button set by resource id to the caller's DialogClickListener; the
 * dialog is not dismissed here.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class LeftResClickListener implements View.OnClickListener {
    final ButtonBarDialog owner;
    final DialogClickListener listener;

    LeftResClickListener(ButtonBarDialog dialog, DialogClickListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }
}
