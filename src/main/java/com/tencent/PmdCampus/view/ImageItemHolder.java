/*
 * Holds the views of one picked-image item and opens the image viewer when the item is tapped. The
 * constructor reads the Image stored under TAG_IMAGE_OBJ on the item view, loads its file as a
 * circular thumbnail with a border and shows the progress bar, which ImageThumbUpdater later
 * hides. A tap gets the picked list through the activity's SendPicListener and launches
 * ImgDetailsActivity with it.
 */
package com.tencent.PmdCampus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;

class ImageItemHolder implements View.OnClickListener {
	final SendBannerActivity activity;
	public final ImageView imageView;
	public final ProgressBar progressBar;
	public final TextView hintView;
	public final View itemView;

	ImageItemHolder(SendBannerActivity activity, View itemView) {
		this.activity = activity;
		this.itemView = itemView;
		imageView = (ImageView) itemView.findViewById(R.id.campus_post_order_img_pick_frag_item_iv);
		progressBar = (ProgressBar) itemView.findViewById(R.id.campus_post_order_img_progress);
		hintView = (TextView) itemView.findViewById(R.id.campus_post_order_img_hint);
		// The item view must already carry its Image under TAG_IMAGE_OBJ; createImageItem sets
		// that tag before building the holder.
		Image img = (Image) itemView.getTag(SendBannerActivity.TAG_IMAGE_OBJ);
		GlideImageUtils glide = new GlideImageUtils();
		glide.loadCircleImageWithBorder(activity, 0.0F, img.getFilePath(), R.drawable.igame_user_icon_cicle_default, imageView);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		ArrayList imgs = activity.sendPicListener.getPickedImages();
		Image tapped = (Image) itemView.getTag(SendBannerActivity.TAG_IMAGE_OBJ);
		// Opens at the tapped image, or at index 0 if it is not in the list.
		int position = imgs == null || tapped == null ? 0 : Math.max(imgs.indexOf(tapped), 0);
		ImgDetailsActivity.launchMe(activity, position, imgs);
	}

}
