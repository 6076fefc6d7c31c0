/*
 * Renders the row of face-package tabs, giving each tab an icon and highlighting the one at
 * selectedIndex. Every bound tab carries its Facepackage as a view tag and uses the adapter as its
 * click listener. onClick finds the tagged package's position, moves the highlight there and
 * reports the index to an optional OnTabSelectedListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.Facepackage;

public class FacepackageTabAdapter extends BaseListAdapter<Facepackage> implements View.OnClickListener {

    /**
     * Starts at 0, so the first tab is highlighted until another is chosen.
     */
    private int selectedIndex;
    private OnTabSelectedListener listener;

    public FacepackageTabAdapter(Context context) {
        super(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Both the old and the new positions are notified, so one loses the highlight and the
        // other gains it; passing the current index does nothing.
        if (this.selectedIndex != selectedIndex) {
            int lastSelected = this.selectedIndex;
            this.selectedIndex = selectedIndex;
            notifyItemChanged(lastSelected);
            notifyItemChanged(this.selectedIndex);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            ((TabViewHolder)holder).bind(position, get(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Facepackage) {
            // The position comes from the tagged package rather than the holder, so it follows the
            // list's current contents.
            int index = indexOf(v.getTag());
            setSelectedIndex(index);
            if (listener != null) {
                listener.onTabSelected(index);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_tab, parent, false);
        return new TabViewHolder(itemView);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;


        public TabViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

        public void bind(int position, Facepackage data) {
            if (data != null) {
                // Any pending remote load is cancelled first, so a recycled tab cannot later
                // receive another package's icon.
                Glide.clear(iconView);
                // Package ids 500, 0 and 1001 use built-in drawables; other packages load pkgicon
                // with Glide when it is non-empty.
                if (data.getPkgid() == 500) {
                    iconView.setImageResource(R.drawable.ic_emoji);
                } else if (data.getPkgid() == 0) {
                    iconView.setImageResource(R.drawable.ic_custom_pkg);
                }else if (data.getPkgid() == 1001) {
                    iconView.setImageResource(R.drawable.ic_integrated_pkg);
                } else if (!TextUtils.isEmpty(data.getPkgicon())) {
                    Glide.with(CampusApplication.getInstance()).load(data.getPkgicon()).into(iconView);
                }
                if (selectedIndex == position) {
                    itemView.setBackgroundResource(R.color.bg_face_viewpager);
                } else {
                    itemView.setBackgroundColor(Color.WHITE);
                }
                itemView.setTag(data);
                itemView.setOnClickListener(FacepackageTabAdapter.this);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
