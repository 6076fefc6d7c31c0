/*
 * Caches the image view and text view of one folder row so FolderPickAdapter can refill a recycled
 * row without looking them up again.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    final FolderPickAdapter adapter;

    ImageView imgView;
    TextView tvView;

    FolderViewHolder(FolderPickAdapter adapter) {
        this.adapter = adapter;
    }
}
