/*
 * Enlarges a view's touch target. run reads the view's hit rectangle in its parent, pushes each
 * edge outward by its dp amount times density, and installs a TouchDelegate on the parent. It runs
 * from the parent's message queue after the posting call returns.
 */
package com.tencent.PmdCampus.common.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaRunnable implements Runnable {
    final float density;
    final int bottom;
    final int left;
    final int right;
    final int top;
    final View view;

    TouchAreaRunnable(View view, int top, float density, int bottom, int left, int right) {
        this.view = view;
        this.top = top;
        this.density = density;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        view.setEnabled(true);
        view.getHitRect(rect);
        // Example: top 10 at density 2.0 moves the top edge up by 20 px, and the int cast drops
        // any fractional pixel.
        rect.top -= (int) (((float) top) * density);
        rect.bottom += (int) (((float) bottom) * density);
        rect.left -= (int) (((float) left) * density);
        rect.right += (int) (((float) right) * density);
        TouchDelegate touchDelegate = new TouchDelegate(rect, view);
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
