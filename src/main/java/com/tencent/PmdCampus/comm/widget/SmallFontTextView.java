/*
 * Draws the number string from bitmap glyphs instead of the font. init decodes bitmaps for '0' to
 * '9', 'c' and '-' once. onMeasure and onDraw walk the string with the same spacing rules, scaling
 * every glyph except 'c' by ratio, so the measured width matches what is drawn. Characters without
 * a bitmap are skipped. The height comes from the '1' glyph.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tencent.PmdCampus.R;

/**
 * 用数字图片绘制数字的TextView
 *
 */
public class SmallFontTextView extends AppCompatTextView {

  private ArrayMap<Character, Bitmap> glyphBitmaps;
  private Paint paint;
  /**
   * Never null, because setNumber replaces null with an empty string.
   */
  private CharSequence number = "";
  /**
   * setRatio only stores the value, so it applies on the next measure and draw.
   */
  private float ratio = 1;

  public SmallFontTextView(Context context) {
    this(context, null);
  }

  public SmallFontTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmallFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context, attrs, defStyleAttr, 0);
  }

  /**
   * Rounds the target size to whole pixels, then derives the scale from the rounded size, so the
   * output has exactly those dimensions. For example, a 20x30 glyph at ratio 1.5 becomes 30x45.
   * Passing false turns off bilinear filtering.
   */
  private Bitmap scaleBitmap(Bitmap source, float ratio) {
    final int width = source.getWidth();
    final int height = source.getHeight();

    int desiredWidth = (int) (width * ratio + 0.5);
    int desiredHeight = (int) (height * ratio + 0.5);

    float scaleWidth = ((float) desiredWidth) / width;
    float scaleHeight = ((float) desiredHeight) / height;

    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);
    return Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Makes sure onDraw runs so the glyphs are painted.
    setWillNotDraw(false);

    paint = new Paint();
    glyphBitmaps = new ArrayMap<>();
    ArrayMap<Character, Integer> glyphMap = new ArrayMap<>();
    glyphMap.put('0', R.drawable.ic_small_font_num_0);
    glyphMap.put('1', R.drawable.ic_small_font_num_1);
    glyphMap.put('2', R.drawable.ic_small_font_num_2);
    glyphMap.put('3', R.drawable.ic_small_font_num_3);
    glyphMap.put('4', R.drawable.ic_small_font_num_4);
    glyphMap.put('5', R.drawable.ic_small_font_num_5);
    glyphMap.put('6', R.drawable.ic_small_font_num_6);
    glyphMap.put('7', R.drawable.ic_small_font_num_7);
    glyphMap.put('8', R.drawable.ic_small_font_num_8);
    glyphMap.put('9', R.drawable.ic_small_font_num_9);
    glyphMap.put('c', R.drawable.ic_small_font_num_c);
    glyphMap.put('-', R.drawable.ic_small_font_num_nagative);

    // Each drawable is decoded once here, and the bitmaps are kept in glyphBitmaps for later
    // measure and draw passes.
    for (int i = 0; i < glyphMap.size(); i++) {
      int drawableId = glyphMap.valueAt(i);
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
      glyphBitmaps.put(glyphMap.keyAt(i), bitmap);
    }
  }

  /**
   * Example: a '1' glyph 30 px tall at ratio 1.5 with compound paddings of 4 and 4 gives 45 + 8 =
   * 53.
   */
  private int getDesiredHeight() {
    Bitmap tempBitmap = glyphBitmaps.get('1');
    return (int) (tempBitmap.getHeight() * ratio + getCompoundPaddingTop() + getCompoundPaddingBottom() + 0.5f);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // currentRight holds the top padding and is the y of every glyph. currentBottom holds the left
    // padding and is the running x.
    int currentRight = getPaddingTop();
    int currentBottom = getPaddingLeft();
    // A 5 px gap that must equal the one in onMeasure, or the measured width will not fit the
    // drawing.
    int dotWidth = 5;
    CharSequence currentNumber = number;
    for (int i = 0; i < currentNumber.length(); i++) {
      char currentChar = currentNumber.charAt(i);
      if (currentChar == 'c') {
        currentBottom += dotWidth;
      }
      Bitmap bitmap = glyphBitmaps.get(currentChar);
      if (bitmap == null) {
        continue;
      }
      if (currentChar != 'c') {
        bitmap = scaleBitmap(bitmap, ratio);
      }
      canvas.drawBitmap(bitmap, currentBottom, currentRight, paint);
      // Example: "1c2" with 10 px glyphs at ratio 1 draws '1' at x 0, 'c' at 20 (15 plus the extra
      // 5), and '2' at 35.
      currentBottom += bitmap.getWidth() + dotWidth;
    }
  }

  /**
   * For AT_MOST and UNSPECIFIED the width is the full glyph run. Only the height is capped by an
   * AT_MOST size.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int desiredWidth;
    int desiredHeight;

    int dotWidth = 5;

    if (widthMode != MeasureSpec.EXACTLY) {
      CharSequence currentNumber = number;
      desiredWidth = 0;
      for (int i = 0; i < currentNumber.length(); i++) {
        char currentChar = currentNumber.charAt(i);
        if (currentChar == 'c') {
          desiredWidth += dotWidth;
        }
        Bitmap bitmap = glyphBitmaps.get(currentChar);
        if (bitmap == null) {
          continue;
        }
        if (currentChar != 'c') {
          bitmap = scaleBitmap(bitmap, ratio);
        }
        // A gap follows every glyph, the last one too. For example, "12" with 10 px glyphs needs
        // 10 + 5 + 10 + 5 = 30 plus the paddings.
        desiredWidth += bitmap.getWidth() + dotWidth;
      }
      desiredWidth += getCompoundPaddingLeft() + getCompoundPaddingRight();
    } else {
      desiredWidth = widthSize;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      desiredHeight = heightSize;
    } else {
      desiredHeight = getDesiredHeight();
      if (heightMode == MeasureSpec.AT_MOST) {
        desiredHeight = Math.min(desiredHeight, heightSize);
      }
    }

    setMeasuredDimension(desiredWidth, desiredHeight);
  }

  /**
   * An equal value skips requestLayout. A changed value asks for a new measure pass, because the
   * width depends on the string.
   */
  public void setNumber(CharSequence number) {
    if (number == null) {
      number = "";
    }

    if (!number.equals(this.number)) {
      this.number = number;
      requestLayout();
    }
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }
}
