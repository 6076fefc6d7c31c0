/*
 * Concrete wheel that adds nothing to AbstractWheel, whose touch, scroll and drawing logic already
 * work on the y axis.
 */
package com.tencent.igame.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel that scrolls up and down.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
