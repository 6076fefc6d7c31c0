/*
 * Shows an image with an optional centered label drawn over it. setLabel replaces the drawable,
 * sets the text and turns the label on or off. onDraw draws the image through super, then the text
 * in white at 41 dp.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tencent.PmdCampus.R;

public class TextImageView extends android.support.v7.widget.AppCompatImageView {

  /**
   * False by default, so only the image is drawn until setLabel is called with true.
   */
  private boolean showText;

  private Paint paint;
  private String text = "校";
  private Paint.FontMetrics fontMetrics;

  public TextImageView(Context context) {
    super(context);
    init();
  }

  public TextImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TextImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setBackgroundResource(R.color.white);
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    // For example, density 2 gives 82 px.
    paint.setTextSize(41 * getResources().getDisplayMetrics().density);
    // With center alignment, the x passed to drawText is the horizontal center of the text.
    paint.setTextAlign(Paint.Align.CENTER);
    //use this calculate baseline of text
    fontMetrics = paint.getFontMetrics();
  }

  public void setLabel(String label, boolean showText) {
    setImageDrawable(getResources().getDrawable(R.drawable.bg_school_header_no_logo));
    text = label;
    this.showText = showText;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);
    // Example: height 200, ascent -76 and descent 20 give (200 - 20 + 76) / 2 = 128.
    if (showText == true) {
      //ascent is negative and descent is positive, so this baseline centers the text vertically
      float baseline = (getMeasuredHeight() - fontMetrics.descent - fontMetrics.ascent) / 2;
      canvas.drawText(text, getMeasuredWidth() / 2, baseline, paint);
    }
  }
}
