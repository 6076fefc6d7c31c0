package com.tencent.PmdCampus.comm.utils;

import android.view.View;

/**
 * Feedback animation for a tapped view: it shrinks a little and springs back.
 */
public class AnimUtils {

	public static void animateClick(final View view) {
		view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(100).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
			}
		}).start();
	}
}
