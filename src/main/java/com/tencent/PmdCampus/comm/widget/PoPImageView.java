package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.model.Size;

/**
 * The single picture of a feed row. initSize / fitImageSize size the view to the picture: the
 * picture's aspect, at most two thirds of the screen wide and never taller than wide by more than
 * 4:3; the size applied is returned so the picture can be requested at it.
 */
public class PoPImageView extends ImageView {

	public PoPImageView(Context context) {
		super(context);
	}

	public PoPImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PoPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public Size initSize(int width, int height) {
		int max = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		int w = max;
		int h = max;
		if (width > 0 && height > 0) {
			if (width >= height) {
				h = Math.max(max * height / width, 1);
			} else {
				h = Math.min(max * height / width, max * 4 / 3);
			}
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.width = w;
			lp.height = h;
			setLayoutParams(lp);
		}
		setScaleType(ScaleType.CENTER_CROP);
		return new Size(w, h);
	}

	public Size fitImageSize(int width, int height) {
		return initSize(width, height);
	}
}
