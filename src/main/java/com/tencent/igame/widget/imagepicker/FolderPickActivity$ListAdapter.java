package com.tencent.igame.widget.imagepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.igame.widget.R;

/**
 * Rows follow folderList order. Each row shows the folder's thumbnail and "name(count)".
 */
class FolderPickActivity$ListAdapter extends BaseAdapter {
    final FolderPickActivity activity;

    FolderPickActivity$ListAdapter(FolderPickActivity folderPickActivity) {
        super();
        activity = folderPickActivity;
    }

    public int getCount() {
        return activity.folderList.size();
    }

    public Object getItem(int index) {
        // Looks up by key, so every folderList entry needs a matching value in folderMap.
        return activity.folderMap.get(activity.folderList.get(index));
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int index, View view, ViewGroup viewGroup) {
        FolderPickActivity$ListAdapter$ViewHolder holder;
        if (view == null) {
            holder = new FolderPickActivity$ListAdapter$ViewHolder(this);
            // The row is inflated without a parent, so layout params are set by hand: match_parent
            // width and wrap_content height.
            view = activity.getLayoutInflater().inflate(R.layout.igame_image_folderpick_item, null);
            view.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            holder.imgView = (ImageView) view.findViewById(R.id.image_folderpick_item_image);
            holder.tvView = (TextView) view.findViewById(R.id.image_folderpick_item_text);
            view.setTag(holder);
        } else {
            holder = (FolderPickActivity$ListAdapter$ViewHolder) view.getTag();
        }
        LocalFolder folder = (LocalFolder) getItem(index);
        holder.imgView.setImageBitmap(folder.getImgThumbnail());
        // For example, "Camera(12)".
        holder.tvView.setText((new StringBuilder()).append(folder.getDisplayName()).append("(").append(folder.getImgNumber()).append(")").toString());
        return view;
    }
}
