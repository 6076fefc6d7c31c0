/*
 * Confirms deleting the current image in ImgDetailsActivity. It moves the image into deletedList,
 * lowers the count, refreshes the pager adapter and the position label, and closes the screen once
 * no image is left.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class ImgDeleteClickListener implements DialogClickListener {

    final ImgDetailsActivity detailsActivity;
    ImgDeleteClickListener(ImgDetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public void onClick(final View view) {
        this.detailsActivity.deleteDialog.dismiss();
        // The image is recorded before removal, because removing shifts the later items down into
        // currentPostion.
        this.detailsActivity.deletedList.add(this.detailsActivity.imageList.get(this.detailsActivity.currentPostion));
        this.detailsActivity.imageList.remove(this.detailsActivity.currentPostion);
        this.detailsActivity.totalImage--;
        // The label keeps the old position, which now holds the image that followed the deleted
        // one; deleting the 2nd of 5 shows 2/4.
        this.detailsActivity.mTvNumber.setText(this.detailsActivity.currentPostion + 1 + "/" + this.detailsActivity.totalImage);
        this.detailsActivity.adapter.setImageList(this.detailsActivity.imageList);
        this.detailsActivity.adapter.setTotal(this.detailsActivity.totalImage);
        this.detailsActivity.adapter.notifyDataSetChanged();
        // The activity closes only after the adapter has been refreshed with the now empty list.
        if (this.detailsActivity.totalImage == 0) {
            detailsActivity.closeActivity();
            return;
        }
    }
}
