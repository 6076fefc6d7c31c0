/*
 * Feeds the picker grid with one square cell per picked image plus an add cell, up to maxNum
 * cells. The picked images live in piclist, which ImagePickerView fills and reads directly. Delete
 * mode, set from outside through setShowDel, shows a delete button on image cells; deleting
 * removes the image and writes the remaining list to ImgPref.
 */
package com.tencent.igame.widget.imagepicker;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class ImageSelectAdapter extends BaseAdapter {

    Activity activity;
    List piclist = new LinkedList();
    boolean showDel = false;
    private int maxNum = 8;
    private int numOfRow = 4;
    private int imageSize;

    public ImageSelectAdapter(Activity activity) {
        this.activity = activity;
        // Cell size is the screen width less 8dp gaps on both sides of each column, split by
        // columns, e.g. width 1080px at density 3 gives (1080 - 8*3*5)/4 = 240px; it is computed
        // once here with 4 columns, so setNumOfRow does not change it, but setImageSize does.
        imageSize = (int) (SystemUtils.getScreenWidth(activity) - 8 * SystemUtils.getDensity(activity) * (numOfRow + 1)) / numOfRow;
    }

    public int getCount() {
        // One extra cell is added for the add button unless that would pass maxNum, e.g. maxNum 4
        // with 2 images gives 3 cells, but with 4 images gives 4 and the add cell is gone.
        if (piclist.size() + 1 > maxNum) {
            return maxNum;
        }
        return piclist.size() + 1;
    }

    public Object getItem(int pos) {
        if (pos < piclist.size())
            return piclist.get(pos);
        return null;
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.igame_image_imgpick_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_imgpick_item_iv_image);
            viewHolder.btnDel = (Button) convertView.findViewById(R.id.image_imgpick_item_btn_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on each bind because it captures this position, and recycled
        // cells show different positions.
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (piclist.size() > 0) {
                    piclist.remove(position);
                    JSONArray selectedList = new JSONArray();
                    Iterator<LocalImg> it = piclist.iterator();
                    while (it.hasNext()) {
                        LocalImg item = it.next();
                        selectedList.put(item.toJSONObject());
                    }
                    ImgPref.setImgList(activity, selectedList);
                }
                // With no images left, delete mode ends so the add cell stands alone.
                if (piclist.size() == 0) {
                    showDel = false;
                }
                notifyDataSetChanged();
            }
        });
        if (position < piclist.size()) {
            viewHolder.imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), ((LocalImg) piclist.get(position)).getThumbNailId(), MediaStore.Images.Thumbnails.MICRO_KIND, null));
            if (showDel) {
                viewHolder.btnDel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnDel.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.btnDel.setVisibility(View.INVISIBLE);
            viewHolder.imageView.setImageResource(R.drawable.igame_widget_image_add_selector);
        }
        return convertView;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int getImageSize() {
        return imageSize;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public List getList() {
        return piclist;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setNumOfRow(int numOfRow) {
        this.numOfRow = numOfRow;
    }

    public int getImgNumber() {
        if (piclist != null)
            return piclist.size();
        return 0;
    }

    private static class ViewHolder {
        final ImageSelectAdapter adapter;
        Button btnDel;
        ImageView imageView;

        ViewHolder(ImageSelectAdapter imageselectadapter) {
            adapter = imageselectadapter;
        }
    }
}
