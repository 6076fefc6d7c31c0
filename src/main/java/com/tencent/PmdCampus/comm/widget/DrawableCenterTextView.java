/*
 * Centres the text and its left or right compound drawable as one block by shifting the canvas
 * before TextView draws.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) { // 获取drawableLeft
			Drawable drawableLeft = drawables[0];
			Drawable drawableRight = drawables[2];
			if (drawableLeft != null) { // 获取文本的宽度
				float textWidth = getPaint().measureText(getText().toString());
				// 获取drawable宽度
				int drawablePadding = getCompoundDrawablePadding();
				float drawableWidth = drawableLeft.getIntrinsicWidth();
				// The shift is half the free width. Example: view 300, text 100, padding 10 and
				// drawable 40 give (300 - 150) / 2 = 75.
				canvas.translate((this.getWidth() - textWidth - drawablePadding - drawableWidth) / 2, 0);
			}

			if (drawableRight != null) { // 获取文本的宽度
				float textWidth = getPaint().measureText(getText().toString());
				// 获取drawable宽度
				int drawablePadding = getCompoundDrawablePadding();
				float drawableWidth = drawableRight.getIntrinsicWidth();
				// For a right drawable, the right padding first takes up all the free width, which
				// pins the text and drawable to the left edge. The same half-width shift then
				// centres them.
				this.setPadding(0, 0, (int) (this.getWidth() - textWidth - drawablePadding - drawableWidth), 0);
				canvas.translate((this.getWidth() - textWidth - drawablePadding - drawableWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}

}
