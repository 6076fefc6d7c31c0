/*
 * Runnable, posted to the UI thread by SendBannerActivity.onEvnet, that ends one image's upload
 * display. It finds the item view by thumbnail id and hides its progress bar. It then either
 * stores an http network URL on the item's Image, or clears that URL and shows the hint. An id
 * with no matching view does nothing.
 */
package com.tencent.PmdCampus.view;

import android.view.View;
import android.webkit.URLUtil;

import com.tencent.igame.widget.image.Image;

class ImageThumbUpdater implements Runnable {
	final SendBannerActivity activity;
	final Image image;

	ImageThumbUpdater(SendBannerActivity activity, Image image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public void run() {
		View itemView = activity.getImageItemView(image.getThumbNailsId());
		if (itemView != null) {
			ImageItemHolder holder = (ImageItemHolder) itemView.getTag();
			Image img = (Image) itemView.getTag(SendBannerActivity.TAG_IMAGE_OBJ);
			holder.progressBar.setVisibility(View.GONE);
			if (URLUtil.isHttpUrl(image.getNetURL())) {
				holder.hintView.setVisibility(View.GONE);
				img.setNetURL(image.getNetURL());
			} else {
				holder.hintView.setVisibility(View.VISIBLE);
				img.setNetURL(null);
			}
		}
	}
}
