/*
 * Feeds a RecyclerView of CampusFace items, giving each item one of two cell kinds: an item whose
 * fid is exactly 100 gets the collect cell, and every other item gets an image cell.
 * getItemViewType returns a layout resource id as the view type, onCreateViewHolder switches on
 * that id to inflate the matching layout and holder, and onBindViewHolder dispatches on the
 * holder's class. Image cells load the face with Glide, show a shared preview popup on long-press
 * and toggle a selected highlight while touched. Both cell kinds share the listener set through
 * setItemClickListener, which is copied onto each item view at bind time.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.face.ImageCache;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.view.popup.FacePreviewWindow;

public class CustomFaceAdapter extends BaseListAdapter<CampusFace> {

    /**
     * One preview window shared by all face cells; it is created on the first long-press and
     * reused afterwards, and releasing a touch on any cell dismisses it.
     */
    private FacePreviewWindow     menuPopup;
    private View.OnClickListener  itemClickListener;

    public CustomFaceAdapter(Context context) {
        super(context);
    }

    /**
     * The listener is attached only during binding, so cells bound before this call get it when
     * they are next bound; passing null leaves listeners already attached in place.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id also serves as the view type, so onCreateViewHolder can inflate
        // by the same value; only an fid equal to 100 selects the collect layout.
        if (get(position).getFid() == 100L) {
            return R.layout.item_custom_face_collect;
        } else {
            return R.layout.item_custom_face_list_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; the collect cell needs no item
        // data.
        if (holder instanceof CollectViewHolder) {
            ((CollectViewHolder) holder).bindCollect();
        } else if (holder instanceof FaceViewHolder) {
            CampusFace campusFace = get(position);
            ((FaceViewHolder) holder).bind(campusFace);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The default branch falls through to the image cell, so any unexpected view type still
        // gets a usable holder rather than null.
        switch (viewType) {
            case R.layout.item_custom_face_collect:
                View collecView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_face_collect, parent, false);
                holder = new CollectViewHolder(collecView);
                break;
            case R.layout.item_custom_face_list_item:
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_face_list_item, parent, false);
                holder = new FaceViewHolder(view);
                break;
        }

        return holder;
    }

    public class CollectViewHolder extends RecyclerView.ViewHolder {

        public CollectViewHolder(View itemView) {
            super(itemView);
        }

        public void bindCollect() {
            if (itemClickListener != null) {
                itemView.setOnClickListener(itemClickListener);
            }
        }
    }

    public class FaceViewHolder extends RecyclerView.ViewHolder {

        private ImageView faceImage;

        public FaceViewHolder(View itemView) {
            super(itemView);
            faceImage = (ImageView) itemView.findViewById(R.id.iv_face);
        }

        public void bind(final CampusFace campusFace) {
            if (campusFace != null) {

                if (!TextUtils.isEmpty(campusFace.getUrl())) {
                    // The url only decides whether to load; the image itself comes from the local
                    // path that ImageCache derives from the face. Glide is given the application
                    // context, so the request is not bound to an activity's lifecycle.
                    Glide.with(CampusApplication.getInstance()).load(ImageCache.getLocalPath(campusFace)).asBitmap().into(faceImage);
                } else {
                    // Holders are recycled, so without clearing the pending request and the
                    // drawable a face with no url would show, or later receive, the previous
                    // item's image.
                    Glide.clear(faceImage);
                    faceImage.setImageDrawable(null);
                }

                // The tag is the only per-item data on the view that the shared click listener
                // receives.
                itemView.setTag(campusFace);

                // 预览
                itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // The popup is built and configured once, on the first long-press.
                        if (menuPopup == null) {
                            menuPopup = new FacePreviewWindow(itemView.getContext());
                            menuPopup.initDismissListener();
                            menuPopup.update();
                        }

                        // The face is set before the toggle: if the popup is already showing, a
                        // long-press closes it, and while it is still dismissing nothing new is
                        // shown.
                        menuPopup.showFace(campusFace);
                        if (menuPopup.isShowing()) {
                            menuPopup.dismiss();
                        } else if (!menuPopup.isDismissing()) {
                            menuPopup.showAtAnchor(faceImage);
                        }
                        return true;
                    }
                });

                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the events to the long-press and click listeners;
                        // the preview therefore stays up only while the finger is held, since UP
                        // or CANCEL dismisses it.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                faceImage.setSelected(true);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                if (menuPopup != null && menuPopup.isShowing()) {
                                    menuPopup.dismiss();
                                }
                                faceImage.setSelected(false);
                                break;
                        }
                        return false;
                    }
                });
                if (itemClickListener != null) {
                    itemView.setOnClickListener(itemClickListener);
                }
            }
        }
    }

}
