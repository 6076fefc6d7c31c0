package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Avatar view: the picture is clipped to a circle, or shown square after setSquare(true). Remote
 * pictures are loaded with Glide and the last URL is kept.
 */
public class RoundImageView extends AppCompatImageView {
	private final Path clipPath = new Path();
	private boolean square;
	private String imageUrl;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public void setSquare(boolean square) {
		this.square = square;
		invalidate();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageId(int resId) {
		imageUrl = null;
		Glide.clear(this);
		setImageResource(resId);
	}

	public void setImageUrl(String url) {
		loadImage(url, false);
	}

	public void loadImageUrl(String url, boolean blur) {
		loadImage(url, blur);
	}

	/** Loads url; with blur set, the picture is blurred (used for tiny anonymous avatars). */
	public void loadImage(String url, boolean blur) {
		imageUrl = url;
		if (TextUtils.isEmpty(url)) {
			Glide.clear(this);
			setImageDrawable(null);
			return;
		}
		if (blur) {
			Glide.with(getContext()).load(url).dontAnimate()
					.bitmapTransform(new BlurTransformation(getContext(), Glide.get(getContext()).getBitmapPool()))
					.into(this);
		} else {
			Glide.with(getContext()).load(url).dontAnimate().into(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!square) {
			float r = Math.min(getWidth(), getHeight()) / 2f;
			clipPath.reset();
			clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
			canvas.clipPath(clipPath);
		}
		super.onDraw(canvas);
	}
}
