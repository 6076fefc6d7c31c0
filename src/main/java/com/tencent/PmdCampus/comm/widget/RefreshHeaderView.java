/*
 * Pull-to-refresh header whose visible height is the height of an inflated child layout, driven by
 * a four-value state machine that starts and stops an AnimationDrawable. The caller feeds drag
 * deltas to moveHeader and calls release when the finger lifts; release starts refreshing if the
 * header was pulled past headerHeight and animates to headerHeight or back to 0. completeRefresh
 * marks the refresh done and, 800 ms later, resetHeader collapses the header and returns the state
 * to normal after another 500 ms.
 */
package com.tencent.PmdCampus.comm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;

public class RefreshHeaderView extends LinearLayout {

	private static final String TAG = RefreshHeaderView.class.getSimpleName();

	private Context context;

	/**
	 * The natural header height measured in initView; it is both the pull threshold for a refresh
	 * and the height the header rests at while refreshing.
	 */
	public int headerHeight;
	private final int maxHeight =180;

	private AnimationDrawable animDrawable;
	private LinearLayout headerLayout;
	private ImageView animImage;

	/**
	 * The numeric order of the state constants matters, because moveHeader and release compare
	 * states with <= and <.
	 */
	private int state = STATE_NORMAL;


	public RefreshHeaderView(Context context) {
		super(context);
		initView(context);
	}

	void animateToHeight(int height) {
		// Animates from the current child height to the target over 300 ms.
		ValueAnimator va = ValueAnimator.ofInt(getVisiableHeight(),height);
		va.setDuration(300).start();
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				if (va.getAnimatedValue() !=null && va.getAnimatedValue() instanceof Integer) {
					setVisiableHeight((int) va.getAnimatedValue());
				}
			}
		});
		va.start();
	}

	private void initView(Context context) {
		this.context = context;
		// The layout is added with height 0 so the header starts collapsed; from then on its
		// height is changed only through its layout params.
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_xx_recycler_view_header, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		this.setLayoutParams(lp);
		this.setPadding(0, 0, 0, 0);
		addView(headerLayout, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0));
		// Bottom gravity keeps the content pinned to the lower edge as the height grows.
		setGravity(Gravity.BOTTOM);
		animImage = (ImageView) findViewById(R.id.img_anim);
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		animDrawable = (AnimationDrawable) animImage.getDrawable();

		measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		headerHeight = getMeasuredHeight();

	}

	public final static int STATE_REFRESHING = 2;
	public final static int STATE_RELEASE_TO_REFRESH = 1;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_DONE = 3;

	public void completeRefresh() {
		setState(STATE_DONE);
		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				resetHeader();
			}
		}, 800);

	}

	public void moveHeader(float y) {
		// An upward drag on an already collapsed header is ignored.
		if (getVisiableHeight() <= 0 && y <= 0) {
			return;
		} else {
			// y is a delta added to the current height. With height 50, headerHeight 60 and y =
			// 20, the new height is 70, which is over 60, so the state becomes RELEASE_TO_REFRESH.
			setVisiableHeight((int) y + getVisiableHeight());
			int bottomMargin = getVisiableHeight();
			// Drags only switch between NORMAL and RELEASE_TO_REFRESH; a refresh in progress or a
			// finished one is never overwritten by movement.
			if (state <= STATE_RELEASE_TO_REFRESH) {
				if (bottomMargin > headerHeight) {
					setState(STATE_RELEASE_TO_REFRESH);
				} else {
					setState(STATE_NORMAL);
				}
			}

		}
	}

	public boolean release() {
		int fromY = getVisiableHeight();
		boolean isRecomputer = false;

		// A refresh starts only when the header was pulled past its natural height and none is
		// already running or done.
		if (getVisiableHeight() > headerHeight && state < STATE_REFRESHING) {

			setState(STATE_REFRESHING);

			isRecomputer = true;
		}

		if (state == STATE_REFRESHING && fromY <= headerHeight) {

		}

		// While refreshing, the header settles at its natural height; in any other state it
		// collapses to 0.
		animateToHeight(state == STATE_REFRESHING ? headerHeight : 0);

		// True only when this call started a new refresh.
		return isRecomputer;

	}

	public void resetHeader() {

		// The collapse takes 300 ms, so the state returns to NORMAL at 500 ms, after the animation
		// has finished.
		animateToHeight(0);

		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setState(STATE_NORMAL);
			}
		}, 500);

	}

	public int getState() {
		return state;
	}

	public int getVisiableHeight() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		return lp.height;
	}

	public void setState(int state) {
		// Setting the current state again does nothing, so the animation is not restarted.
		if (state == this.state)
			return;

		switch (state) {
		case STATE_REFRESHING: // 显示进度
			LogUtils.logInfo(TAG, "STATE_REFRESHING --- mState = " + this.state);
			animDrawable.start();
			break;
		case STATE_RELEASE_TO_REFRESH:
			LogUtils.logInfo(TAG, "STATE_RELEASE_TO_REFRESH --- mState = " + this.state);
			break;
		case STATE_NORMAL:
			LogUtils.logInfo(TAG, "STATE_NORMAL --- mState = " + this.state);
			animDrawable.selectDrawable(0);
			break;
		case STATE_DONE:
			LogUtils.logInfo(TAG, "STATE_DONE --- mState = " + this.state);
			// Stopping and rewinding the animation is delayed 500 ms, so it keeps running briefly
			// after DONE.
			new android.os.Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					animDrawable.stop();
					animDrawable.selectDrawable(0);
				}
			}, 500);
			break;
		default:
			break;
		}

		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights from upward drags are clamped to 0.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout
				.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}

}
