/*
 * Shows local images in a RecyclerView for picking, with a camera tile for any entry whose time is
 * 0. The adapter owns a list filled through setImages or addImages. None of these methods call a
 * notify method, so list changes reach the screen only after the caller notifies. A tap flips the
 * selected flag stored on the LocalImg itself, updates the overlay in place and reports to the
 * listener. A rebind that carries a payload refreshes only the selection overlay.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.comm.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PickImageAdapter extends RecyclerView.Adapter<PickImageAdapter.Holder> {
    private ArrayList<LocalImg> mImgs;
    private OnItemSelectedListener mItemSelectedListener;

    public static class Holder extends RecyclerView.ViewHolder {
        private RequestManager mRequestManager;
        private Context mContext;

        ImageView ivImage, ivTopBlank, ivSelected;
        RelativeLayout rlCameraLayout, rlSelected;

        public Holder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            // One Glide request manager per holder, tied to the item view's context, is reused for
            // every image this holder loads.
            mRequestManager = Glide.with(mContext);

            ivImage = (ImageView) itemView.findViewById(R.id.image_imageselect_item_iv_image);
            rlCameraLayout = (RelativeLayout) itemView.findViewById(R.id.image_imageselect_item_rl_camera);
            rlSelected = (RelativeLayout) itemView.findViewById(R.id.image_imageselect_item_rl_selected);
            ivSelected = (ImageView) itemView.findViewById(R.id.image_imageselect_item_iv_selected);
            ivTopBlank = (ImageView) itemView.findViewById(R.id.image_imageselect_item_iv_top_blank);
        }

        public void bindData(LocalImg img) {
            // Clearing to a transparent drawable first stops a recycled holder from showing the
            // previous row's picture while Glide loads, or on a camera row.
            ivImage.setImageResource(R.drawable.bg_transparent);
            // A time of 0 marks the camera entry, which never loads an image or shows the selected
            // overlay.
            if (img.getTime() == 0) {
                rlCameraLayout.setVisibility(View.VISIBLE);
                rlSelected.setVisibility(View.GONE);
            } else {
                rlCameraLayout.setVisibility(View.GONE);
                ImageLoader.loadImage(mRequestManager, img.getName(), 0, ivImage);
                rlSelected.setVisibility(img.isSelected() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, boolean selected, long thumbNailId);
    }

    public PickImageAdapter(OnItemSelectedListener itemSelectedListener) {
        mItemSelectedListener = itemSelectedListener;
        mImgs = new ArrayList<>();
    }

    public void clear() {
        mImgs.clear();
    }

    @Override
    public int getItemCount() {
        return mImgs.size();
    }

    public LocalImg get(int position) {
        return mImgs.get(position);
    }

    public void addImages(List<LocalImg> imgs) {
        mImgs.addAll(imgs);
    }

    public void setImages(List<LocalImg> imgs) {
        mImgs.clear();
        mImgs.addAll(imgs);
    }

    public int indexOf(Object o) {
        return mImgs.indexOf(o);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final LocalImg img = mImgs.get(position);
        holder.bindData(img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the stored flag. For the camera entry the flag
                // is never written, so every tap on it reports true.
                boolean selected = !img.isSelected();
                // 0 代表是拍摄，是特殊数据类型
                if (img.getTime() != 0) {
                    img.setSelected(selected);
                    // The overlay is set directly on the holder, so a tap needs no rebind to show
                    // the change.
                    holder.rlSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
                }
                // The listener may be null. The last argument is the image time, which is 0 for
                // the camera entry.
                if (mItemSelectedListener != null)
                    mItemSelectedListener.onItemSelected(position, selected, img.getTime());
            }
        });
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // With no payload, super forwards to the two-argument onBindViewHolder for a full bind,
        // including the click listener.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a LocalImg or the cast throws.
            LocalImg data = (LocalImg) payloads.get(0);
            holder.rlSelected.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_image, parent, false);
        return new Holder(view);
    }
}
