/*
 * An EditText that draws horizontal rules under its text lines and keeps adding rules down the
 * whole view height, even when the text is shorter.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class UnderLineEditText extends EditText {
	private Paint linePaint;
	private int lineColor;
	
	public UnderLineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#febe2c"));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(lineColor);
		
		int count = getLineCount();
		int height = getHeight();
		int lineHeight = getLineHeight();
		// The lines that fit the height, plus one: e.g. height 300 and lineHeight 40 → 8, so 8
		// rules are drawn for 2 lines of text.
		int adjcount = height / lineHeight + 1;
		//总共draw的行数 （如果实际上的行数不足就加行）
		count = count < adjcount ? adjcount : count;
		// Rules start at the compound top padding, each one lineHeight below the previous one.
		for (int i = 0, topY = getCompoundPaddingTop(); i < count; i++) {
			topY += lineHeight;
			canvas.drawLine(0, topY, getRight(), topY, linePaint);
			//save()则继续叠加，最后再restore()
			canvas.save();
		}
		super.onDraw(canvas);
		//对当前canvas做的修改有效，而且将mStack顶部的Canvas.Statesave的状态remove，返回到上一个状态
		canvas.restore();
	}
	
}
