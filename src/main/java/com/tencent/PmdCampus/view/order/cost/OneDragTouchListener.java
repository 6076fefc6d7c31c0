/*
 * Drags the pay-style knob horizontally. On touch down it records the finger's offset from the
 * knob's left margin. On move it follows the finger with the margin clamped to [left, right]. On
 * release it hands off to settlePayStyle.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class OneDragTouchListener implements View.OnTouchListener {
    final OneCostFragment owner;

    OneDragTouchListener(OneCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Recomputed on every event because settlePayStyle reads it; for example, left 98 and
        // right 520 give 422 / 8 = 52.
        owner.dragOffset = (owner.right - owner.left) / 8;
        RelativeLayout.LayoutParams params;
        // Masking with ACTION_MASK drops the pointer index bits.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                //取出点击时手指的位置距离自己左边和顶部的距离
                owner.dragStartX = rawX - params.leftMargin;
                owner.dragStartY = rawY - params.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                owner.dragFlag = true;
                params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // dragX stays unclamped; only the margin is clamped. For example, dragStartX 32
                // and rawX 200 give dragX 168.
                owner.dragX = rawX - owner.dragStartX;
                if (owner.dragX < owner.left) {
                    params.leftMargin = owner.left;
                } else if (owner.dragX > owner.right) {
                    params.leftMargin = owner.right;
                } else {
                    params.leftMargin = owner.dragX;
                }
                v.setLayoutParams(params);
                break;

            case MotionEvent.ACTION_UP:
                owner.settlePayStyle();
                break;
        }
        owner.payStyleLayout.invalidate();
        // Returning true for ACTION_DOWN is what lets the move and up events reach this listener.
        return true;
    }
}
