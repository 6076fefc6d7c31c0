/*
 * Feeds a RecyclerView with a user's photos. Each item is cast to Picture, and its url is resized
 * and loaded with a placeholder. A tap is passed, with the item's position, to the listener set
 * through setItemClickListener.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.List;

/**
 * 用户相册相片列表adapter
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    /**
     * Raw list of Picture items, null until setData receives a non-empty list.
     */
    private List dataList;

    OnItemClickListener itemClickListener;

    private AsyncActivity abs;

    public PhotosAdapter(final AsyncActivity abs) {
        this.abs = abs;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list is ignored and the previous data stays, so this method cannot clear the
     * list.
     */
    public void setData(List dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        }
    }

    public List getData() {
        return dataList;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        LayoutInflater factory = LayoutInflater.from(parent.getContext());
        View view = factory.inflate(R.layout.campus_activity_user_photos_item_layout, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Picture photoItem = (Picture) dataList.get(position);
        // An item with an empty url gets no image load and no click listener. A recycled holder
        // is reset to the placeholder image with no click listener.
        if (!TextUtils.isEmpty(photoItem.getUrl())) {
            // The url goes through the resize helper, then is loaded with a border width of zero.
            String url = ImageUrlUtils.resizeImageUrl(photoItem.getUrl(), 2);
            new GlideImageUtils().loadCircleImageWithBorder(abs, 0f, url, R.drawable.bg_nopic_white, holder.imageView);
            holder.imageView.setOnClickListener(new PhotoClickListener(this, position));
        } else {
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.bg_nopic_white);
            holder.imageView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Zero items while no data has been set.
        return dataList == null ? 0 : dataList.size();
    }

}
