package com.tencent.PmdCampus.view.order.cost;

import android.view.MotionEvent;
import android.view.View;

class OneScrollTouchListener implements View.OnTouchListener {
    final OneCostFragment owner;

    OneScrollTouchListener(OneCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // The knob settles only if it actually moved. Returning false lets the ScrollView still
        // handle the touch.
        if (owner.dragFlag && motionevent.getAction() == MotionEvent.ACTION_UP) {
            owner.settlePayStyle();
        }
        return false;
    }
}
