/*
 * Subclasses EditText without adding behaviour: each of the three constructors hands its arguments
 * straight to the matching EditText constructor.
 */
package com.tencent.igame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the igame screens.
 */
public class IgameEditText extends EditText {

    public IgameEditText(Context context) {
        super(context);
    }

    public IgameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
