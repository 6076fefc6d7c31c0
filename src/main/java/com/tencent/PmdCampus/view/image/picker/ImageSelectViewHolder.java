/*
 * Caches the five child views of one grid cell so that recycled cells skip repeated findViewById
 * calls.
 */
package com.tencent.PmdCampus.view.image.picker;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageSelectViewHolder
{
  final ImageSelectAdapter adapter;
  ImageView imageView;
  RelativeLayout cameraLayout;
  RelativeLayout selectedLayout;
  ImageView selectedIcon;
  ImageView topBlankIcon;

  ImageSelectViewHolder(ImageSelectAdapter adapter)
  {
    this.adapter = adapter;
  }
}
