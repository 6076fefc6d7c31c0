/*
 * Gives a DragImageView the usable screen size on every global layout pass. Height is the full
 * screen height minus the top of the window's visible frame, and width is the full screen width.
 * The owning ImagePagerAdapter registers it and removes it when the page is destroyed.
 */
package com.tencent.PmdCampus.view.image.picker;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.DragImageView;

class ImageLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  DragImageView mDivImage;
  final ImagePagerAdapter outerAdapter;

  public ImageLayoutListener(ImagePagerAdapter outerAdapter, DragImageView divImage)
  {
    this.outerAdapter = outerAdapter;
    this.mDivImage = divImage;
  }

  @Override
public void onGlobalLayout()
  {
    Rect frame = new Rect();
    this.outerAdapter.mActivity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
    // e.g. a 1920 px tall screen whose visible frame starts at 75 px gives the image a height of
    // 1845.
    this.mDivImage.setScreen_H(SystemUtils
				.getScreenHeight(this.outerAdapter.mActivity) - frame.top);
    this.mDivImage.setScreen_W(SystemUtils
				.getScreenWidth(this.outerAdapter.mActivity));
  }

}
