/*
 * Dismisses ImgDetailsActivity's album dialog when its cancel button is pressed, leaving the
 * images and the current position unchanged.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ImgDetailsCancelListener implements DialogClickListener {
    final ImgDetailsActivity detailsActivity;
    ImgDetailsCancelListener(final ImgDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onClick(final View view) {
        this.detailsActivity.albumDeleteDialog.dismiss();
    }
}
