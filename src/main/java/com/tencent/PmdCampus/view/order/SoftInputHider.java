/*
 * Hides the soft keyboard when a touch ends outside the focused EditText; the caller passes each
 * touch event to hideSoftInputIfOutside.
 */
package com.tencent.PmdCampus.view.order;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputHider {
    private final Activity mActivity;
    private final InputMethodManager inputMethodManager;
    /**
     * This array is reused for every event rather than allocated each time.
     */
    private final int[] location = new int[2];

    public SoftInputHider(Activity mActivity) {
        this.mActivity = mActivity;
        this.inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftInputIfOutside(MotionEvent ev) {
        View focusedView = mActivity.getCurrentFocus();
        if (focusedView == null || !(focusedView instanceof EditText) || focusedView.getWindowToken() == null) {
            return;
        }
        focusedView.getLocationOnScreen(location);
        // Screen coordinates are mapped into the view's parent space: for a view at screen x 100
        // with left 20, a raw x of 90 gives 10, which is less than 20, so the touch is outside.
        float x = ev.getRawX() + focusedView.getLeft() - location[0];
        float y = ev.getRawY() + focusedView.getTop() - location[1];
        if (ev.getAction() == MotionEvent.ACTION_UP && (x < focusedView.getLeft() || x >= focusedView.getRight()
                || y < focusedView.getTop() || y > focusedView.getBottom())) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
