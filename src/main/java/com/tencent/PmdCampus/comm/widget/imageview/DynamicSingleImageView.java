package com.tencent.PmdCampus.comm.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.model.Size;

/**
 * The one picture of a feed item, shown in a box that keeps the picture's aspect within 180 dp.
 * Very tall pictures (more than 3:1) are cut to a 1:3 box and typed 2, very wide ones typed 1.
 */
public class DynamicSingleImageView extends ImageView {
	private static final int BASE_DP = 180;
	private static final float MAX_RATIO = 3f;

	public DynamicSingleImageView(Context context) {
		super(context);
	}

	public DynamicSingleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DynamicSingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/** The box for a picture of width x height, applied to this view; its type marks long (2) or wide (1) pictures. */
	public Size calculateSize(int width, int height) {
		int base = (int) (BASE_DP * getResources().getDisplayMetrics().density);
		Size size;
		if (width <= 0 || height <= 0) {
			size = new Size(base, base);
		} else if (width >= height) {
			float ratio = width / (float) height;
			size = new Size(base, (int) (base / Math.min(ratio, MAX_RATIO)));
			if (ratio > MAX_RATIO) {
				size.setType(1);
			}
		} else {
			float ratio = height / (float) width;
			size = new Size((int) (base / Math.min(ratio, MAX_RATIO)), base);
			if (ratio > MAX_RATIO) {
				size.setType(2);
			}
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.width = size.getW();
			lp.height = size.getH();
			setLayoutParams(lp);
		}
		setScaleType(ScaleType.CENTER_CROP);
		return size;
	}

	public Size computeSize(int width, int height) {
		return calculateSize(width, height);
	}

	public Size measureSize(int width, int height) {
		return calculateSize(width, height);
	}

	public Size computeDisplaySize(int width, int height) {
		return calculateSize(width, height);
	}

	public Size initSize(int width, int height) {
		return calculateSize(width, height);
	}
}
