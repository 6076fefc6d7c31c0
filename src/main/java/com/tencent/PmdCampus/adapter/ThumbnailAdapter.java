/*
 * Shows a row of bitmap thumbnails and marks one as selected with a border view. A thumbnail click
 * reads its position from the view tag, stores it as selectedIndex, reports it to the listener,
 * and refreshes so every row rebinds its border. setBitmaps does not notify, so the caller must
 * refresh. Selection starts at the first thumbnail.
 */
package com.tencent.PmdCampus.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbViewHolder> {

    public interface OnThumbClickListener {
        public void onThumbSelected(int index);
    }

    private List<Bitmap> bitmaps;
    /**
     * Index of the bordered thumbnail. It starts at 0 and setBitmaps does not reset it, so an
     * index past the end of a shorter list shows no border.
     */
    private int selectedIndex = 0;
    private OnThumbClickListener listener;
    private BaseActivity activity;

    public ThumbnailAdapter(BaseActivity activity, OnThumbClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_record_thumbs, parent, false);
        return new ThumbViewHolder(view);
    }

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {
        Bitmap bitmap = bitmaps.get(position);
        holder.thumbImage.setImageBitmap(bitmap);
        // The position is stored as the view tag at bind time and read back on click, so the click
        // reports the position of this binding rather than an earlier one.
        holder.thumbImage.setTag(position);
        holder.thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                selectedIndex = position;
                if (listener != null) {
                    listener.onThumbSelected(position);
                }
                // A full refresh lets the previously selected thumbnail lose its border and the
                // new one gain it.
                notifyDataSetChanged();
            }
        });
        // Runs on every bind because holders are recycled and the border must match the current
        // selectedIndex.
        if (selectedIndex == position) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(View.GONE);
        }
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView thumbImage;
        TextView borderView;
        public ThumbViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbImage = (ImageView) itemView.findViewById(R.id.imageView);
            borderView = (TextView) itemView.findViewById(R.id.border);
        }
    }

}
