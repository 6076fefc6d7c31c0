/*
 * Binds one picked-image item view. It finds the item's child views, shows the tagged image file
 * as a round thumbnail with the spinner running, and on tap opens the image detail screen over
 * every image in the fragment's container. PostOrderImgPickFragment builds one holder per item and
 * stores it as the view's plain tag, where ImageUploadRunnable reads it back.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;
import java.util.List;

class ImageItemHolder implements View.OnClickListener{

    final PostOrderImgPickFragment fragment;

    public final View         itemView;
    public final ImageView    imageView;
    public final ProgressBar  progressBar;
    public final TextView     hintView;

    ImageItemHolder(PostOrderImgPickFragment fragment, View itemView) {
        this.fragment = fragment;

        this.itemView = itemView;
        this.imageView = (ImageView) itemView.findViewById(R.id.campus_post_order_img_pick_frag_item_iv);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.campus_post_order_img_progress);
        this.hintView = (TextView) itemView.findViewById(R.id.campus_post_order_img_hint);

        // The Image must already be tagged under this id, as addImageItem does before building the
        // holder; otherwise image is null here.
        Image image = (Image) itemView.getTag(R.id.campus_post_img_pick_frag_pick_img);
        GlideImageUtils imageUtils = new GlideImageUtils();
        imageUtils.loadCircleImageWithBorder(fragment.getActivity(), 0.0F, image.getFilePath(), R.drawable.igame_user_icon_cicle_default, imageView);
        // The spinner starts visible, and the fragment hides it at once for items that need no
        // upload.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int count = fragment.getImageCount();
        List<String> paths = fragment.getFilePaths();

        // Each copy carries the item's path and a thumbnail id equal to the item view's hash code,
        // the key findItemView searches by; the add button, the last child, is not included.
        ArrayList<Image> images = new ArrayList<Image>();
        for (int i = 0; i < count; i++) {
            View view = fragment.imageContainer.getChildAt(i);
            Image savedImage = new Image();
            savedImage.setFilePath(paths.get(i));
            savedImage.setThumbNailsId(view.hashCode());
            images.add(savedImage);
        }

        // The clicked view's container index is the start position, so tapping the third image
        // passes 2.
        ImgDetailsActivity.launchMe(fragment.getActivity(), fragment.imageContainer
                .indexOfChild(v), true, false, null, images);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
