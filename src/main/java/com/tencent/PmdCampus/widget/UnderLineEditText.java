/*
 * Draws an EditText as ruled paper: a line in a fixed color under each text line. It draws enough
 * lines to fill the view's height even when there is less text.
 */
package com.tencent.PmdCampus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class UnderLineEditText extends EditText {
	
	  private Paint linePaint = new Paint();
	  private int backgroundColor;
	  
	  public UnderLineEditText(Context context, AttributeSet attrs) {
		    super(context, attrs);
		    linePaint.setColor(Color.parseColor("#febe2c"));  
	  }


	  @Override
	  protected void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundColor);
	    
	    int count = getLineCount();
	    int height = getHeight();
	    int lineHeight = getLineHeight();
	    // Lines needed to fill the height, for example height 200 and lineHeight 40 give 6; the
	    // larger of this and the text's line count wins.
	    int lineCount = height / lineHeight + 1;
	    if (count < lineCount) {
	      count = lineCount;
	    } 
	    int lineY = getCompoundPaddingTop();
	    for(int i = 0; i < count; i++) {
	      // The first line sits one line height below the top compound padding.
	      lineY = lineY + lineHeight;
	      canvas.drawLine(0, lineY, getRight(), lineY, linePaint);
	      canvas.save();
	    }
	    
	    super.onDraw(canvas);
	    canvas.restore();
	  } 
	 
}
