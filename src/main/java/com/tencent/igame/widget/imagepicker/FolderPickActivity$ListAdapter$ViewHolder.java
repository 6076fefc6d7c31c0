package com.tencent.igame.widget.imagepicker;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one folder row's thumbnail and label views and is stored as that row's tag.
 */
class FolderPickActivity$ListAdapter$ViewHolder {
    final FolderPickActivity$ListAdapter adapter;
    ImageView imgView;
    TextView tvView;

    FolderPickActivity$ListAdapter$ViewHolder(FolderPickActivity$ListAdapter listAdapter) {
        adapter = listAdapter;
    }
}
