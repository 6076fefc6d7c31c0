package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * View animations of the lists.
 */
public class AnimationUtils {

	public static Animation loadAnimation(Context context, int id) {
		return android.view.animation.AnimationUtils.loadAnimation(context, id);
	}

	/** The praise icon swells to 1.4 times its size and back, 300 ms in all. */
	public static void setPraiseAnimation(View view) {
		ScaleAnimation anim = new ScaleAnimation(1f, 1.4f, 1f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(150);
		anim.setRepeatCount(1);
		anim.setRepeatMode(Animation.REVERSE);
		view.startAnimation(anim);
	}
}
