/*
 * Watches layout passes of the post-order screen and infers whether the soft keyboard is open from
 * how much height the main layout has lost. It shows the face bar sized to that gap, or hides it.
 */
package com.tencent.PmdCampus.view.order;

import android.view.ViewTreeObserver;
import android.view.Window;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PostOrderActivity	activity;

	KeyboardLayoutListener (PostOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// For example, a root of 1920, a status bar of 60 and a main layout of 1000 give dh 860,
		// so with a content top of 0 the face bar shows at 860. A main layout of 1860 gives 0,
		// which hides it.
		int dh = activity.mainLayout.getRootView().getHeight() - activity.getStatusBarHeight() - activity.mainLayout.getHeight();
		int contentViewTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

		if ( dh <= contentViewTop ) {
			activity.hideFaceBar();
		} else {
			activity.showFaceBar(dh - contentViewTop);
		}
	}
}
