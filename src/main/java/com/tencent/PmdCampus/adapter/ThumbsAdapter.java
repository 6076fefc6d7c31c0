/*
 * Shows a strip of bitmap thumbnails and marks the selected one by making its border view visible.
 * Tapping a thumbnail stores its position as the selection, reports it to the listener passed to
 * the constructor, and redraws every row so only the new choice keeps its border. The selection
 * starts at position 0.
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

public class ThumbsAdapter extends RecyclerView.Adapter<ThumbsAdapter.ThumbsHolder> {
    private List<Bitmap> bitmapList;
    private BaseActivity activity;
    /**
     * Position of the bordered thumbnail. It is not checked against the list size.
     */
    private int mCurrentSelectIndex = 0;
    private ItemClickListener mItemClickListener;

    public ThumbsAdapter(BaseActivity activity,ItemClickListener mItemClickListener) {
        this.activity = activity;
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ThumbsHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View itemView = activity.getLayoutInflater().inflate(
                R.layout.item_record_thumbs,parent,false);
        return new ThumbsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbsHolder holder, int position) {
        final Bitmap bitmap = bitmapList.get(position);
        holder.image.setImageBitmap(bitmap);
        // The position is stored as the view's tag so the click handler can read which thumbnail
        // was tapped; each bind overwrites it.
        holder.image.setTag(position);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                mCurrentSelectIndex = index;
                // The listener is optional, so a null listener only skips the callback.
                if(mItemClickListener !=null){
                    mItemClickListener.onItemClick(index);
                }
                // A full refresh clears the old border. With 0 selected, tapping 2 rebinds row 0
                // to GONE and row 2 to VISIBLE.
                ThumbsAdapter.this.notifyDataSetChanged();
            }
        });
        // Both branches are needed because recycled holders keep the border state of their
        // previous row.
        if(mCurrentSelectIndex == position){
            holder.border.setVisibility(View.VISIBLE);
        }else{
            holder.border.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bitmapList == null ? 0 : bitmapList.size();
    }

    public interface ItemClickListener{
        public void onItemClick(int position);
    }

    class ThumbsHolder extends RecyclerView.ViewHolder{
        View rootView;
        ImageView image;
        TextView border;

        public ThumbsHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView)itemView.findViewById(R.id.imageView);
            border = (TextView)itemView.findViewById(R.id.border);
        }
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        // Only stores the list without notifying, so the caller must refresh the adapter before
        // new bitmaps appear.
        this.bitmapList = bitmapList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
