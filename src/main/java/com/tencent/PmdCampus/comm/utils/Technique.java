/*
 * Each constant builds a fresh AnimatorSet for the given view. A Composer holds a duration (1000
 * ms unless changed), an optional interpolator and an optional end callback, applies them to that
 * set and starts it. playOn returns an AnimatorHandle that can report whether the set runs or
 * cancel it. playOn on the enum itself is a Composer with the defaults. A Composer may be played
 * more than once, because each playOn builds a new set.
 */
package com.tencent.PmdCampus.comm.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Canned view animations: ZOOM_IN grows the view from 45 % while fading it in, BOUNCE_OBJECT
 * makes it hop twice. playOn starts one at once; getComposer lets the caller set the duration,
 * interpolator and an end callback first.
 */
public enum Technique {
	ZOOM_IN {
		@Override
		AnimatorSet build(View target) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.45f, 1f),
					ObjectAnimator.ofFloat(target, "scaleY", 0.45f, 1f),
					ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
			return set;
		}
	},
	BOUNCE_OBJECT {
		@Override
		AnimatorSet build(View target) {
			// Before the first layout, getHeight is 0, so 30 pixels are used for the hop heights
			// instead.
			float h = target.getHeight() > 0 ? target.getHeight() : 30;
			AnimatorSet set = new AnimatorSet();
			// For a 120 px view the keyframes are 0, 0, -30, 0, -15, 0, 0, spread evenly over the
			// duration: a pause, a 30 px hop, a 15 px hop and a pause.
			set.play(ObjectAnimator.ofFloat(target, "translationY", 0, 0, -h / 4, 0, -h / 8, 0, 0));
			return set;
		}
	};

	private static final long DEFAULT_DURATION = 1000L;

	abstract AnimatorSet build(View target);

	/**
	 * Each call gives a new Composer with the defaults, so settings made by one caller never reach
	 * another.
	 */
	public Composer getComposer() {
		return new Composer(this);
	}

	public AnimatorHandle playOn(View target) {
		return getComposer().playOn(target);
	}

	/** Called when an animation started by a Composer ends. */
	public interface AnimatorCallback {
		void onAnimationEnd(AnimatorHandle animator);
	}

	/** A running animation. */
	public static class AnimatorHandle {
		private final Animator animator;

		AnimatorHandle(Animator animator) {
			this.animator = animator;
		}

		public boolean isRunning() {
			return animator.isRunning();
		}

		public void stop() {
			animator.cancel();
		}
	}

	public static class Composer {
		private final Technique technique;
		private long duration = DEFAULT_DURATION;
		private Interpolator interpolator;
		private AnimatorCallback callback;

		Composer(Technique technique) {
			this.technique = technique;
		}

		public Composer duration(long millis) {
			duration = millis;
			return this;
		}

		public Composer interpolate(Interpolator interpolator) {
			this.interpolator = interpolator;
			return this;
		}

		public Composer withListener(AnimatorCallback callback) {
			this.callback = callback;
			return this;
		}

		public AnimatorHandle playOn(View target) {
			AnimatorSet set = technique.build(target);
			// AnimatorSet passes this duration to every child animator, which replaces their own.
			set.setDuration(duration);
			if (interpolator != null) {
				set.setInterpolator(interpolator);
			}
			// The handle exists before the listener is attached, so the end callback can give the
			// caller the same handle that playOn returns.
			final AnimatorHandle handle = new AnimatorHandle(set);
			if (callback != null) {
				final AnimatorCallback cb = callback;
				// AnimatorSet also calls onAnimationEnd after cancel, so stop() on the handle
				// fires the callback as well.
				set.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						cb.onAnimationEnd(handle);
					}
				});
			}
			set.start();
			return handle;
		}
	}
}
