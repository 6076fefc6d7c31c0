/*
 * After each global layout, gives a page's DragImageView the usable screen size: the full screen
 * width, and the screen height minus the top of the window's visible frame. For example, 1920
 * minus 63 gives 1857.
 */
package com.tencent.igame.widget.imagepicker;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.DragImageView;

class ScreenSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ImgDetailsAdapter adapter;
	DragImageView mDivImage;

	public ScreenSizeLayoutListener(ImgDetailsAdapter adapter,
			DragImageView mDivImage) {
		this.adapter = adapter;
		this.mDivImage = mDivImage;
	}

	public void onGlobalLayout() {
		Rect r = new Rect();
		adapter.mActivity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(r);
		mDivImage.setScreen_H(SystemUtils.getScreenHeight(adapter.mActivity) - r.top);
		mDivImage.setScreen_W(SystemUtils.getScreenWidth(adapter.mActivity));
	}
	
}
