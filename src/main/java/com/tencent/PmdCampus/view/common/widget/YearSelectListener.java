/*
 * Callback that receives the year chosen in YearPickerDialog when the sure button is tapped.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface YearSelectListener {
    void getSelectYear(int i);
}
