/*
 * Helpers for touch sizing: expandTouchArea posts a TouchAreaRunnable to the view's parent with
 * the screen density, and dpToPx converts dp to rounded pixels.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.tencent.igame.tools.utils.SystemUtils;

/**
 * I-Game 增加控件可点击区域
 */
public class TouchAreaUtils {

    /**
     * @vi 被点击控件
     * @top 上
     * @bottom 下
     * @left 左
     * @right 右
     */

    public static void expandTouchArea(Context context, View vi, int top, int bottom, int left, int right) {
        float density = SystemUtils.getDensity(context);
        View parent = (View) vi.getParent();
        parent.post(new TouchAreaRunnable(vi, top, density, bottom, left, right));
    }

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5);
    }
}
