/*
 * Static helpers that inflate a layout into a focusable PopupWindow and show it at once below an
 * anchor view. Each returns the window so callers can wire up its content or dismiss it. The first
 * variant wraps its content, takes dp offsets and closes on outside touches. The second spans the
 * full width on a white background.
 */
package com.tencent.PmdCampus.comm.widget;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class PoPWindowHelper {

    /**
     * @param dx horizontal offset in dp, applied to the left
     * @param dy vertical offset in dp, applied upwards
     *
     * @return PopupWindow
     *
     */
    public static PopupWindow wrapPoPWindow(
            final View showAsDropDownView, int contentViewResId, int dx, int dy) {
        View contentView = LayoutInflater.from(showAsDropDownView.getContext()).inflate(contentViewResId, null, false);
        // The final true makes the window focusable.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_OUTSIDE is consumed, closing the popup; every other touch returns
                // false and reaches the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(showAsDropDownView.getContext(), R.drawable.bg_info_dialog_fragment));
        // Offsets are converted from dp to px and negated: dx = 10 at density 2 gives -20 px,
        // shifting the popup 20 px left, and dy likewise moves it up.
        popWindow.showAsDropDown(showAsDropDownView, (int)(-dx*SystemUtils.getDensity(showAsDropDownView.getContext())),(int)(-dy*SystemUtils.getDensity(showAsDropDownView.getContext())));
        return popWindow;
    }

    /**
     * @param showAsDropDownView width:match_parent , height:wrap_content;
     *
     * @return PopupWindow
     *
     */
    public static PopupWindow screenWidthPoPWindow(
            final View showAsDropDownView,  int contentViewResId) {
        final View contentView = LayoutInflater.from(showAsDropDownView.getContext()).inflate(contentViewResId, null, false);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Never consumes a touch, so every event goes on to the content.
                return false;
            }
        });
        popWindow.setAnimationStyle(R.anim.anim_pop);
        //noinspection deprecation
        popWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popWindow.showAsDropDown(showAsDropDownView, 0, 0);
        return popWindow;
    }

    public interface SetupView {
        void setupView(PopupWindow popupWindow);
    }
}
