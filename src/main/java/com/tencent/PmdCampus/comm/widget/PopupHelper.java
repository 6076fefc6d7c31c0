/*
 * Static helper that inflates a layout into a focusable, full-width PopupWindow with a white
 * background and shows it under an anchor view. It returns the window so the caller can dismiss
 * it.
 */
package com.tencent.PmdCampus.comm.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.PmdCampus.R;

public class PopupHelper {


    public static PopupWindow showPopupWindow(View parent, int contentResId) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(contentResId, null, false);
        // Width matches the parent and height wraps the content; the final true makes the window
        // focusable so it receives key events.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // The interceptor returns false, so every touch goes on to the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setAnimationStyle(R.anim.anim_pop);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // PopupWindow needs a background drawable for touches outside the window and the back key
        // to dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(dw);


        // Zero offsets place the popup directly below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(parent, 0, 0);
        return popupWindow;
    }

}
