/*
 * Click listener that passes a tap on a photo to the adapter's item listener, along with the
 * position captured when the row was bound.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener{

    final int position;
    final PhotosAdapter adapter;

    PhotoClickListener(PhotosAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
    }
}
