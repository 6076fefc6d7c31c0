/*
 * Feeds FolderPickActivity's folders into a list view. folderList gives the row order and keys,
 * and folderMap maps each key to its LocalFolder. Each row shows the folder thumbnail and its name
 * with an image count, reusing recycled rows through FolderViewHolder.
 */
package com.tencent.PmdCampus.view.image.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.imagepicker.LocalFolder;

class FolderPickAdapter extends BaseAdapter
{
  final FolderPickActivity folderPickActivity;

  FolderPickAdapter(FolderPickActivity activity)
  {
    this.folderPickActivity = activity;
  }

  @Override
  public int getCount()
  {
    return this.folderPickActivity.folderList.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Resolves the position to a key in folderList, then to the LocalFolder stored under that key
    // in folderMap, so the two collections must stay in step.
    return this.folderPickActivity.folderMap.get(this.folderPickActivity.folderList.get(position));
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    FolderViewHolder holder;
    // A new row is inflated only when no recycled view is offered, and its holder is kept in the
    // view tag so later reuse skips the view lookups.
    if (convertView == null)
    {
      holder = new FolderViewHolder(this);
      convertView = this.folderPickActivity.getLayoutInflater().inflate(R.layout.igame_image_folderpick_item, null);
      // The params are needed because the row is inflated without a parent.
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      ImageView imageView = (ImageView)convertView.findViewById(R.id.image_folderpick_item_image);
      TextView textView = (TextView)convertView.findViewById(R.id.image_folderpick_item_text);
      holder.imgView = imageView;
      holder.tvView = textView;
      convertView.setTag(holder);
    }else{
      holder = (FolderViewHolder)convertView.getTag();
    }
    // Data is bound on every call, recycled or not, so a reused row never keeps the previous
    // folder's thumbnail or label.
    LocalFolder folder = (LocalFolder)getItem(position);
    holder.imgView.setImageBitmap(folder.getImgThumbnail());
    // The label is the display name followed by the count in parentheses; a folder named Camera
    // with 12 images reads Camera(12).
    holder.tvView.setText(folder.getDisplayName() + "(" + folder.getImgNumber() + ")");
    return convertView;
  }
}
