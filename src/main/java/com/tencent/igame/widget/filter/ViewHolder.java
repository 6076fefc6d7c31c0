/*
 * Caches a row's label and selection bar so recycled rows skip rebuilding.
 */
package com.tencent.igame.widget.filter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    final IgameFilterAdapter adapter;
    ImageView selectedImage;
    TextView text;

    ViewHolder(IgameFilterAdapter iGameFilterAdapter) {
        adapter = iGameFilterAdapter;
    }
}
