/*
 * Pull-to-refresh header that runs a frame animation taken from its img_anim image while
 * refreshing, and records whether the pull has gone past the animation's height.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;

public class MyRefreshHeaderView extends com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout {
	private ImageView animImage;
	private AnimationDrawable animation;
	private boolean pulledOver = false;
	private int animHeight = (int) getResources().getDimension(R.dimen.recycler_view_refresh_anim_height);

	public MyRefreshHeaderView(Context context) {
		this(context, null);
	}

	public MyRefreshHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		animImage = (ImageView) findViewById(R.id.img_anim);
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		animation = (AnimationDrawable) animImage.getDrawable();
	}

	@Override
	public void onRefresh() {
		animation.start();
	}

	@Override
	public void onMove(int y, boolean isComplete, boolean automatic) {
		if (!isComplete) {
			// At exactly animHeight the flag keeps its previous value.
			if (y > animHeight) {
				if (!pulledOver) {
					pulledOver = true;
				}
			} else if (y < animHeight){
				if(pulledOver){
					pulledOver=false;
				}
			}
		}
	}

	@Override
	public void onRelease() {
		Log.d("TwitterRefreshHeader", "onRelease()");
	}

	@Override
	public void onComplete() {
		pulledOver = false;
		// Stopping is delayed 500 ms on the calling thread's looper, so the animation runs briefly
		// after the refresh ends before rewinding to its first frame.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				animation.stop();
				animation.selectDrawable(0);
			}
		}, 500);
	}

	@Override
	public void onReset() {
		pulledOver = false;
		animation.selectDrawable(0);
	}
}
