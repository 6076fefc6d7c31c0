/*
 * Runs the share action from the album dialog in ImgDetailsActivity. It dismisses the dialog,
 * shows the progress dialog and shares the picture at the current pager position.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ImgUploadClickListener implements DialogClickListener {

    final ImgDetailsActivity detailsActivity;
    ImgUploadClickListener(ImgDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }


    @Override
    public void onClick(View v) {
        detailsActivity.albumDeleteDialog.dismiss();
        detailsActivity.progressDialog.show();
        // The picture is shared only when albumPhotoList exists and reaches the current position;
        // otherwise nothing is shared.
        if (detailsActivity.albumPhotoList != null && detailsActivity.albumPhotoList.size() > detailsActivity.currentPostion) {
            detailsActivity.sharePicture((Picture) detailsActivity.albumPhotoList.get(detailsActivity.currentPostion));
        }
    }
}
