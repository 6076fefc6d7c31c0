/*
 * Closes ImgDetailsActivity on a single-finger tap on an image while letting drags and pinches
 * through. Gesture state lives on the outer adapter and is shared by every page. The listener
 * records the highest pointer count and the down position, then compares them on release.
 */
package com.tencent.PmdCampus.view.image.picker;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;

class ImageTouchListener
  implements View.OnTouchListener
{
  final ImagePagerAdapter outerAdapter;

  ImageTouchListener(ImagePagerAdapter outerAdapter)
  {
    this.outerAdapter = outerAdapter;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    int x;
    int y;
    boolean needZoom;
    // Keeps the highest finger count seen since the last release, so a pinch that ends with one
    // finger is not taken for a tap.
    if (this.outerAdapter.maxPointer < event.getPointerCount()) {
      this.outerAdapter.maxPointer = event.getPointerCount();
    }

    x = (int) event.getRawX();
    y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:// 手指按下屏幕
				this.outerAdapter.downX = x;
				this.outerAdapter.downY = y;
				break;
			case MotionEvent.ACTION_UP:// 手指离开屏幕
				// A move of more than 1 px on either axis counts as a drag: down at (100,200) and
				// up at (101,200) is a tap, but up at (103,200) is not.
				needZoom = ((Math.abs(this.outerAdapter.downX - x) > 1) || (Math
						.abs(this.outerAdapter.downY - y) > 1));
				if ((this.outerAdapter.maxPointer == 1) && (!needZoom)) {
					((ImgDetailsActivity) this.outerAdapter.mActivity)
							.closeActivity();
				}
				// Resets the count so the next gesture starts from zero.
				this.outerAdapter.maxPointer = 0;
		}

    // Returning false lets the DragImageView handle the same events for dragging and zooming.
    return false;
  }
}
