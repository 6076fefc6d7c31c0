/*
 * Applies one upload result to its item on the UI thread. It matches the result Image to an item
 * view by thumbnail id, stops the spinner, and then either copies the http URL onto the view's
 * tagged Image or shows the failure hint.
 */
package com.tencent.PmdCampus.view.order;

import android.view.View;
import android.webkit.URLUtil;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.image.Image;

class ImageUploadRunnable implements Runnable {
    final Image                     image;
    final PostOrderImgPickFragment  fragment;

    ImageUploadRunnable(PostOrderImgPickFragment fragment, Image image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void run() {
        View view = fragment.findItemView(image.getThumbNailsId());
        // The item may have been removed during the upload; the result is then dropped and no
        // callback fires.
        if (view != null) {
            ImageItemHolder holder = (ImageItemHolder) view.getTag();
            Image savedImage = (Image) view.getTag(R.id.campus_post_img_pick_frag_pick_img);

            holder.progressBar.setVisibility(View.GONE);
            if (URLUtil.isHttpUrl(image.getNetURL())) {
                holder.hintView.setVisibility(View.GONE);
                savedImage.setNetURL(image.getNetURL());
            } else {
                holder.hintView.setVisibility(View.VISIBLE);
                savedImage.setNetURL(null);
            }
            // This fires on both outcomes, so setUploadListener must have been called first.
            fragment.uploadListener.onUploadSucess();
        }
    }
}
