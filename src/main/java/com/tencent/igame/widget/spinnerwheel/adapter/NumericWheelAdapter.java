/*
 * Supplies AbstractWheel with the integers minValue through maxValue, one per item, plus the text
 * colour, sp text size and optional fixed item size it draws with. Item index i shows minValue +
 * i, formatted by the pattern when one is given.
 */
package com.tencent.igame.widget.spinnerwheel.adapter;

import android.content.Context;

/**
 * The numbers minValue..maxValue as wheel items, optionally through a String.format pattern, with
 * the text size, colour and item size the wheel draws them in.
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private int textSize = 24;
    private int textColor = 0xff101010;
    private int itemWidth;
    /**
     * Both stay 0 until setItemLayoutSize is called. AbstractWheel treats 0 as unset and falls
     * back to the measured width or its own row height.
     */
    private int itemHeight;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The range is inclusive: 1..12 gives 12 items, and min equal to max gives 1.
        return maxValue - minValue + 1;
    }

    /** The text of item index, or null outside the range. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With pattern "%02d", index 4 of a range starting at 1 yields "05".
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** In sp. */
    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setItemLayoutSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public Context getContext() {
        return context;
    }
}
