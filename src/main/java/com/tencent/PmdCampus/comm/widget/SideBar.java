/*
 * Draws a vertical index strip of fixed labels and reports which label a finger is over. onDraw
 * splits the view height into letters.length + 2 equal slots and draws one label per slot.
 * dispatchTouchEvent maps the touch Y back onto the same slots. It notifies the listener and an
 * optional hint TextView only when the slot changes, and it clears the selection on release or
 * cancel.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class SideBar extends View {

  /**
   * There are 28 labels. Their index order is what the listener and hint view receive, and both
   * drawing and touch mapping depend on the array length.
   */
  private static final String[] letters = new String[]{
      "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
      "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
  };

  /**
   * Holds -1 when nothing is pressed. Touch handling compares it with the new slot, so a move
   * within one slot sends no repeat callbacks.
   */
  private int selectedIndex = -1;
  private OnTouchingLetterChangedListener touchingLetterListener;
  private TextView hintView;
  private final Paint paint = new Paint();
  private int textColor = 0xFF858C94;
  /**
   * Multiplied by the value from DeviceUtils.getDensity on every draw, so a change shows on the
   * next redraw.
   */
  private int textsize = 12;
  private int pressedBgResource = R.drawable.bg_siderbar;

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
   * Handles touches without calling super, so onTouchEvent and any OnTouchListener never run.
   * Returning true consumes every event of the gesture.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();
    final int oldChoose = selectedIndex;
    final OnTouchingLetterChangedListener listener = touchingLetterListener;
    // Maps the touch Y to the same letters.length + 2 slots used by onDraw, skipping the leading
    // empty slot. Example: height 600, y 100 gives 100 / 600 * 30 - 1 = 4, which is "D". The int
    // cast truncates toward zero, so y just above the top gives -1, which is out of range.
    final int c = (int) (y / getHeight() * (letters.length + 2)) - 1;
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        setBackgroundColor(Color.TRANSPARENT);
        selectedIndex = -1;
        invalidate();
        if (hintView != null) {
          hintView.setVisibility(View.INVISIBLE);
        }
        break;

      // Covers down, move and any other non-release action. When the slot is out of range the
      // previous selection stays. Example: height 600 and y 590 give 29.5 truncated to 29, minus 1
      // is 28, which is past the last index, 27.
      default:
        setBackgroundResource(pressedBgResource);
        if (oldChoose != c) {
          if (c >= 0 && c < letters.length) {
            if (listener != null) {
              listener.onTouchingLetterChanged(letters[c]);
            }
            if (hintView != null) {
              hintView.setText(letters[c]);
              hintView.setVisibility(View.VISIBLE);
            }
            selectedIndex = c;
            invalidate();
          }
        }
        break;
    }
    return true;
  }

  public int getPressedBgResource() {
    return this.pressedBgResource;
  }

  public int getTextColor() {
    return this.textColor;
  }

  public int getTextsize() {
    return this.textsize;
  }

  /**
   * With height 600, singleHeight is 600 / 30 = 20, and label i gets baseline 20 * (i + 2). Label
   * i therefore sits in the bottom of slot i + 1, which is the slot touch maps to index i. Integer
   * division leaves any remainder height undrawn.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int height = getHeight();
    int width = getWidth();
    int singleHeight = height / (letters.length + 2);
    for (int i = 0; i < letters.length; i++) {
      // Color, anti-aliasing and size are set again each pass because paint.reset() at the end of
      // the loop clears them.
      paint.setColor(textColor);
      paint.setAntiAlias(true);
      paint.setTextSize(textsize * DeviceUtils.getDensity(getContext()));
      // Centers the label horizontally. width / 2 is integer division.
      float xPos = width / 2 - paint.measureText(letters[i]) / 2;
      float yPos = singleHeight * i + singleHeight;
      canvas.drawText(letters[i], xPos, yPos + singleHeight, paint);
      paint.reset();
    }
  }


  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
    this.touchingLetterListener = onTouchingLetterChangedListener;
  }

  public void setPressedBgResource(int pressedBgResource) {
    this.pressedBgResource = pressedBgResource;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }


  /**
   * The hint view is shown with the current label while touching and hidden on release or cancel.
   */
  public void setTextView(TextView textView) {
    hintView = textView;
  }

  public void setTextsize(int textsize) {
    this.textsize = textsize;
  }

  public interface OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(String letter);
  }

}
