/*
 * Closes the popup on any touch that reaches the root layout; returning false leaves the event
 * unconsumed.
 */
package com.tencent.igame.widget.filter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {

    final IgameFilter filter;

    ParentTouchListener(IgameFilter igameFilter) {
        filter = igameFilter;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent e) {
        filter.dismiss();
        return false;
    }
}
