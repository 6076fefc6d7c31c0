/*
 * Closes the popup when a touch lands beside or below the lists; returning false leaves the event
 * unconsumed.
 */
package com.tencent.igame.widget.filter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SubParentTouchListener implements View.OnTouchListener {

    final IgameFilter filter;

    SubParentTouchListener(IgameFilter igameFilter) {
        filter = igameFilter;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent e) {
        filter.dismiss();
        return false;
    }

}
