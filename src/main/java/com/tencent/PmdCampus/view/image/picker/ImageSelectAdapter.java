/*
 * Adapts a list of LocalImg entries to square grid cells for the image picker. Cell size comes
 * from the screen width and is fixed in the constructor. Entries with thumbnail id 0 render as a
 * camera cell. Other entries load their file through GlideImageUtils and show a selected overlay
 * when marked. Cell views are reused through ImageSelectViewHolder.
 */
package com.tencent.PmdCampus.view.image.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.imagepicker.LocalImg;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter
  extends BaseAdapter
{
  private Activity mActivity;
  private List imgList;
  private LocalImg localImg;
  private int imageSize = 0;
  
  public ImageSelectAdapter(Activity activity)
  {
    this.mActivity = activity;
    // The cast applies before the division, so this is integer division: 720 px wide at density 2
    // gives (720 - 64) / 3 = 218 px.
    this.imageSize = ((int)(SystemUtils.getScreenWidth(this.mActivity) - 32.0F * SystemUtils.getDensity(this.mActivity)) / 3);
    this.imgList = new ArrayList();
  }

  public int getCount()
  {
    return this.imgList.size();
  }

  public Object getItem(int position)
  {
    // Out-of-range positions give null, and getView then leaves the cell's contents as they were.
    if ((this.imgList != null) && (position < this.imgList.size())) {
      return this.imgList.get(position);
    }
    return null;
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageSelectViewHolder holder;
    // A recycled cell already carries its holder as a tag, so its view lookups are skipped.
    if(convertView == null) {
      holder = new ImageSelectViewHolder(this);
      convertView = mActivity.getLayoutInflater().inflate(R.layout.campus_image_imageselect_item, null);
      // Forces every cell into an imageSize-by-imageSize square, whatever the item layout
      // declares.
      convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
      holder.imageView = (ImageView) convertView.findViewById(R.id.image_imageselect_item_iv_image);
      holder.cameraLayout = (RelativeLayout) convertView.findViewById(R.id.image_imageselect_item_rl_camera);
      holder.selectedLayout = (RelativeLayout) convertView.findViewById(R.id.image_imageselect_item_rl_selected);
      holder.selectedIcon = (ImageView) convertView.findViewById(R.id.image_imageselect_item_iv_selected);
      holder.topBlankIcon = (ImageView) convertView.findViewById(R.id.image_imageselect_item_iv_top_blank);
      convertView.setTag(holder);
    } else {
      holder = (ImageSelectViewHolder) convertView.getTag();
    }

    LocalImg localimg = (LocalImg)getItem(position);
    if (localimg != null) {
      // Clears any picture left from a recycled cell before the new one loads.
      holder.imageView.setImageResource(R.drawable.transparent);
      // An id of 0 marks the camera entry, which never shows the selected overlay.
      if (localimg.getThumbNailId() == 0L) {
        holder.cameraLayout.setVisibility(View.VISIBLE);
        holder.selectedLayout.setVisibility(View.GONE);
      } else {
        holder.cameraLayout.setVisibility(View.GONE);
        GlideImageUtils.loadImage(mActivity, localimg.getFilePath(), holder.imageView);
        holder.selectedIcon.setImageResource(R.drawable.campus_image_imgpick_activity_normal_selected);
        holder.selectedLayout.setVisibility(localimg.isSelected() ? View.VISIBLE : View.GONE);
      }

      // Only the first three positions show the top spacer.
      if (position < 3) {
        holder.topBlankIcon.setVisibility(View.VISIBLE);
      } else {
        holder.topBlankIcon.setVisibility(View.GONE);
      }

    }

    return convertView;
  }

  public void setImgList(List imgList)
  {
    this.imgList = imgList;
  }

  public void setLocalImg(LocalImg localImg)
  {
    this.localImg = localImg;
  }
}
