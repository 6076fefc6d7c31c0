/* Stand-in for recyclerview-animators 2.x internal ViewHelper: clear(view) clears what item animations left on a view. */
package jp.wasabeef.recyclerview.internal;

import android.view.View;

public final class ViewHelper {
	private ViewHelper() {
	}

	public static void clear(View v) {
		v.setAlpha(1f);
		v.setScaleY(1f);
		v.setScaleX(1f);
		v.setTranslationY(0f);
		v.setTranslationX(0f);
		v.setRotation(0f);
		v.setRotationY(0f);
		v.setRotationX(0f);
		v.setPivotY(v.getMeasuredHeight() / 2f);
		v.setPivotX(v.getMeasuredWidth() / 2f);
		v.animate().setInterpolator(null).setStartDelay(0);
	}
}
