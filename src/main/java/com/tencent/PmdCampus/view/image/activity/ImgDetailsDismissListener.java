/*
 * Closes ImgDetailsActivity's delete confirmation dialog without removing anything;
 * ImgDeleteClickListener dismisses the same dialog when deletion goes ahead.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ImgDetailsDismissListener implements DialogClickListener {
    final ImgDetailsActivity detailsActivity;
    ImgDetailsDismissListener(ImgDetailsActivity activity) {
        this.detailsActivity = activity;
    }
    @Override
    public void onClick(View view) {
        this.detailsActivity.deleteDialog.dismiss();
    }
}
