/*
 * Lists the user's custom faces in a RecyclerView, with an optional add cell and a multi-select
 * mode driven by checkboxes. Face rows load their image from the local cache path and restore
 * their checkbox from a set of selected URLs each time they bind. setSelectMode flips the mode and
 * sends a "tag_selector" payload, which the three-argument onBindViewHolder handles by updating
 * only checkbox state, checkbox visibility and add-cell visibility, so images are not reloaded.
 * Selection changes and add-cell taps go to an optional SelectionListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.face.ImageCache;
import com.tencent.PmdCampus.model.CampusFace;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaceManageAdapter extends BaseListAdapter<CampusFace> {

    // Marker item that shows the "add" cell instead of a face.
    public static CampusFace addPlaceholder =new CampusFace();
    private SelectionListener listener;
    private boolean selectMode;
    /**
     * URLs of checked faces, kept across rebinds and mode changes; getSelectedUrls hands out this
     * same set, so callers see later changes.
     */
    private Set<String> selectedUrls = new HashSet<>();
    private int itemSize;

    private RequestManager glideManager;

    public FaceManageAdapter(Context context) {
        super(context);
        initSize(context);
    }

    private void initSize(Context context) {
        // A quarter of the screen width less 20dp; for example 1080px wide at density 3 gives 270
        // - 60 = 210px.
        itemSize = (int) (DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) / 4 - DeviceUtils.getDensity(CampusApplication.getAppContext()) * 20.0F);
        glideManager = Glide.with(context);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Every row is refreshed with the payload, so the partial bind path runs instead of a full
        // rebind.
        notifyItemRangeChanged(0, getItemCount(), "tag_selector");
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public Set<String> getSelectedUrls() {
        return selectedUrls;
    }

    public void clearSelection() {
        // No notification is sent, so checkboxes on screen stay checked until rebound, for example
        // by the next setSelectMode call.
        selectedUrls.clear();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The add cell is recognised by identity, so only the shared addPlaceholder instance gets
        // view type 1; an equal but distinct CampusFace is shown as a face.
        if (get(position) == addPlaceholder) {
            viewType = 1;
        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        FaceViewHolder holder = (FaceViewHolder)rawHolder;
        // The add cell only routes taps to onAddClicked and hides itself entirely while selecting.
        if (getItemViewType(position) == 1) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClicked();
                    }
                }
            });
            if (selectMode) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            CampusFace face = get(position);
            GlideUtils.loadImageNoAnimate(glideManager, ImageCache.getLocalPath(face), 0, holder.imageView);
            // The click handler reads the URL back from this tag, so it acts on the face this
            // holder was last bound to.
            holder.checkBox.setTag(face.getUrl());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof CheckBox) {
                        if (((CheckBox) v).isChecked()) {
                            // Selection is keyed by URL, so faces sharing a URL select together.
                            // The callback reports whether any face is still selected.
                            selectedUrls.add((String) v.getTag());
                            if (listener != null) {
                                listener.onSelectionChanged(true);
                            }
                        } else {
                            selectedUrls.remove(v.getTag());
                            if (listener != null) {
                                listener.onSelectionChanged(!selectedUrls.isEmpty());
                            }
                        }
                    }
                }
            });
            // Checked state is rebuilt from selectedUrls on every bind because holders are
            // recycled across faces.
            if (selectedUrls.contains(face.getUrl())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            if (selectMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the selection payload gets the light update; any other payload list goes to the
        // superclass for a full bind.
        if (payloads.contains("tag_selector")) {
            if (getItemViewType(position) == 0) {
                FaceViewHolder h = (FaceViewHolder) holder;
                if (selectedUrls.contains(get(position).getUrl())) {
                    h.checkBox.setChecked(true);
                } else {
                    h.checkBox.setChecked(false);
                }
                if (selectMode) {
                    h.checkBox.setVisibility(View.VISIBLE);
                } else {
                    h.checkBox.setVisibility(View.GONE);
                }
            } else {
                if (selectMode) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use FaceViewHolder; for the add cell, binding touches only imageView and
        // itemView.
        if (viewType == 1) {
            return new FaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_face_manage_add_layout, parent, false));
        }
        return new FaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_face_manage_layout, parent, false));
    }

    private static class FaceViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private CheckBox checkBox;

        public FaceViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_face);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }
    }

    public interface SelectionListener {
        void onAddClicked();
        void onSelectionChanged(boolean hasSelection);
    }
}
