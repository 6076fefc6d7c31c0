/*
 * Draws 28 index labels (an up arrow, A to Z, "#") spread evenly down the view and turns touches
 * into label choices. dispatchTouchEvent maps the finger's y to a label each time it changes: it
 * shows the label in the hint TextView, tints the bar and calls the listener. Lifting or
 * cancelling clears the selection, hides the hint and makes the background transparent. onDraw
 * reads the same selectedIndex to draw the chosen label in black.
 */
package com.tencent.igame.widget.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside a sorted list: touching or dragging over a letter reports it and shows it
 * in the hint view.
 */
public class SideBar extends View {
    private static final String[] letters = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means nothing is touched. Comparing against it also keeps moves within one label from
     * calling the listener again.
     */
    private int selectedIndex = -1;
    private OnTouchingLetterChangedListener listener;
    private TextView hintView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = 0xff858c94;
    private int textsize = 12;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list position the bar itself knows for a section: the top of the list for "↑", -1 for a
     * letter (the list looks that one up).
     */
    public static int getPosition(int section, int count) {
        // section is compared as a character code with the first label, so only the arrow's char
        // with a non-empty list gives 0.
        return section == letters[0].charAt(0) && count > 0 ? 0 : -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each label owns height/28 of the view: on a 560px bar, y = 100 gives 100 / 560 * 28 = 5,
        // the label "E". Touches above or below the view give indexes outside 0..27, which the
        // next branch ignores.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            selectedIndex = -1;
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
            invalidate();
        } else if (index != selectedIndex && index >= 0 && index < letters.length) {
            setBackgroundColor(0x22000000);
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (hintView != null) {
                hintView.setText(letters[index]);
                hintView.setVisibility(View.VISIBLE);
            }
            selectedIndex = index;
            invalidate();
        }
        // Consumes every event so the bar keeps receiving the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float single = getHeight() / (float) letters.length;
        paint.setTextSize(textsize * getResources().getDisplayMetrics().density);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == selectedIndex ? Color.BLACK : textColor);
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits 80% of the way down each slot: with 20px slots, label i is drawn
            // at y = 20i + 16 and centred on its measured width.
            canvas.drawText(letters[i], x, single * i + single * 0.8f, paint);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /** In dp. */
    public void setTextsize(int textsize) {
        this.textsize = textsize;
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
