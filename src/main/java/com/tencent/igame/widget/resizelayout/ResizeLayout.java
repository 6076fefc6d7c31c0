/*
 * A RelativeLayout that forwards each size change, after the superclass has handled it, to a
 * single registered OnSizeChangedListener.
 */
package com.tencent.igame.widget.resizelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 当Layout大小变化时通知监听器
 * 
 */
public class ResizeLayout extends RelativeLayout {

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onSizeChanged(w, h, oldw, oldh);
		}
		
	}



	private OnSizeChangedListener listener;

	/**
	 * Null is ignored, so once set the listener can be replaced but not cleared.
	 */
	public void setOnSizeChangedListener(OnSizeChangedListener l) {
		if (l != null) {
			listener = l;
		}
	}

	public interface OnSizeChangedListener {
		public void onSizeChanged(int w, int h, int oldw, int oldh);
	}

}
