/*
 * startDropping resets the count and posts dropTask. Each run of the task adds one falling
 * ImageView and reposts itself 150 ms later. It stops after 20 drops, when dropping is cleared or
 * when no emoji are set. Each drop falls from just above the top to just below the bottom over 2.4
 * seconds with a random tilt, then removes itself. stopDropping cancels the pending post and
 * removes every drop at once.
 */
package com.tencent.PmdCampus.comm.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lets the added emoji pictures rain down over its area: each drop falls from above the top to
 * below the bottom at a random column; drops are sent every 150 ms for 3 seconds.
 */
public class EmojiRainLayout extends FrameLayout {
	private static final int DROPS = 20;
	private static final long DROP_INTERVAL = 150;
	private static final long FALL_DURATION = 2400;

	private final List<Drawable> emojis = new ArrayList<Drawable>();
	private final Random random = new Random();
	private int dropped;
	private boolean dropping;

	private final Runnable dropTask = new Runnable() {
		@Override
		public void run() {
			// The last of 20 drops leaves at 19 x 150 = 2850 ms and lands about 2.4 s later. An
			// empty emoji list ends the rain on the first run.
			if (!dropping || emojis.isEmpty() || dropped >= DROPS) {
				dropping = false;
				return;
			}
			dropOne();
			dropped++;
			postDelayed(this, DROP_INTERVAL);
		}
	};

	public EmojiRainLayout(Context context) {
		super(context);
	}

	public EmojiRainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiRainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void addEmoji(Drawable drawable) {
		if (drawable != null) {
			emojis.add(drawable);
		}
	}

	public void addEmojiResource(int resId) {
		addEmoji(ContextCompat.getDrawable(getContext(), resId));
	}

	public void clearEmojis() {
		emojis.clear();
	}

	public void startDropping() {
		dropped = 0;
		dropping = true;
		// Removing any pending run first keeps two chains of dropTask from running together when
		// the rain restarts midway.
		removeCallbacks(dropTask);
		post(dropTask);
	}

	public void stopDropping() {
		// Clearing the flag also makes a run already taken off the queue end at its first check.
		dropping = false;
		removeCallbacks(dropTask);
		removeAllViews();
	}

	private void dropOne() {
		// Drops are 36 dp square; at density 3 that is 108 px.
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		final ImageView drop = new ImageView(getContext());
		Drawable emoji = emojis.get(random.nextInt(emojis.size()));
		// A new drawable from the constant state gives each drop its own bounds and state. Without
		// a constant state, the shared drawable is used.
		drop.setImageDrawable(emoji.getConstantState() != null ? emoji.getConstantState().newDrawable() : emoji);
		addView(drop, new LayoutParams(size, size));
		// nextInt throws for a bound of 0 or less, so Math.max keeps the bound at 1 or more. In a
		// layout narrower than a drop, every drop then starts at x 0.
		drop.setTranslationX(random.nextInt(Math.max(getWidth() - size, 1)));
		drop.setTranslationY(-size);
		// The tilt is a whole number of degrees from -45 to 44. getHeight is read once, when the
		// drop starts.
		drop.animate().translationY(getHeight() + size).rotation(random.nextInt(90) - 45)
				.setDuration(FALL_DURATION).setInterpolator(new LinearInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Each drop removes only its own view; drops that stopDropping has already
						// removed are no longer children.
						removeView(drop);
					}
				}).start();
	}
}
