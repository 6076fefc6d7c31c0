/*
 * RecyclerView row holder that looks up the photo item's image view once, when the row is created.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;

public class PhotoViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.campus_user_photo_item_img);
    }
}
