package com.tencent.igame.widget.imagepicker;

import android.widget.Button;
import android.widget.ImageView;

/**
 * Holds one grid cell's image and delete button and is stored as that cell's tag.
 */
class ImageSelectAdapter$ViewHolder {
    final ImageSelectAdapter adapter;
    Button btnDel;
    ImageView imageView;

    ImageSelectAdapter$ViewHolder(ImageSelectAdapter imageselectadapter) {
        adapter = imageselectadapter;
    }
}
