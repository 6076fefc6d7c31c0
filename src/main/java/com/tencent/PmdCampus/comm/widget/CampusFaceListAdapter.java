/*
 * Shows CampusFace items as RecyclerView cells, each with an image loaded through Glide from a
 * local cache path, a name and a background that highlights while pressed. onCreateViewHolder
 * inflates one layout per cell, and onBindViewHolder passes the item at that position to
 * FaceViewHolder.bind, which sets up long-press, touch and click handling. All holders share one
 * FacePreviewWindow that the adapter creates on first use. A long press shows it over the pressed
 * face, and lifting or cancelling the touch dismisses it. Call setItemClickListener before cells
 * are bound, because bind reads it at that moment.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BaseListAdapter;
import com.tencent.PmdCampus.face.ImageCache;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.view.popup.FacePreviewWindow;

public class CampusFaceListAdapter extends BaseListAdapter<CampusFace> {

    /**
     * Shared click handler given to every bound cell; the clicked view's tag holds its CampusFace.
     */
    private View.OnClickListener itemClickListener;

    public CampusFaceListAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only FaceViewHolder instances are bound; any other holder is left untouched.
        if(holder instanceof FaceViewHolder){
            ((FaceViewHolder)holder).bind(get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        View view = inflater.inflate(R.layout.item_integrated_face_list_item, parent, false);
        return new FaceViewHolder(view);
    }

    /**
     * Created on the first long press in any cell and reused by every holder of this adapter after
     * that.
     */
    private FacePreviewWindow expressionPopup;

    public class FaceViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView backgroundView;
        private TextView nameView;
        public FaceViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView)itemView.findViewById(R.id.iv_face);
            backgroundView = (ImageView)itemView.findViewById(R.id.iv_face_bg);
            nameView = (TextView)itemView.findViewById(R.id.tv_face_name);
        }

        public void bind(final CampusFace face){
            // A null face returns without changes, so a recycled holder keeps its previous image,
            // name, tag and listeners.
            if(face != null){
                // The URL only decides whether to load; the image itself comes from the path
                // ImageCache gives for the face.
                if(!TextUtils.isEmpty(face.getUrl())){
                    Glide.with(CampusApplication.getInstance()).load(ImageCache.getLocalPath(face)).asBitmap().into(avatarView);
                } else {
                    // Clearing the Glide request stops an earlier load for a recycled view from
                    // filling this now-empty cell.
                    Glide.clear(avatarView);
                    avatarView.setImageDrawable(null);
                }
                // A null name leaves whatever text a recycled view already had.
                if(face.getName() != null)
                    nameView.setText(face.getName());
                // The tag lets the shared click listener find which face was tapped.
                itemView.setTag(face);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The window is prepared and updated once, when it is created; later
                        // presses only swap in the face.
                        if (expressionPopup == null) {
                            expressionPopup = new FacePreviewWindow(itemView.getContext());
                            expressionPopup.prepare();
                            expressionPopup.update();
                        }
                        expressionPopup.setFace(face);
                        // A long press while the window is visible closes it; otherwise it is
                        // shown under the avatar, but only when the window does not report itself
                        // pending.
                        if (expressionPopup.isShowing()) {
                            expressionPopup.dismiss();
                        } else {
                            if(!expressionPopup.isPending())
                                expressionPopup.showAt(avatarView);
                        }
                        return true;
                    }
                });
                // Returning false leaves the events to the view, so long-press and click detection
                // still work alongside the highlight.
                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                backgroundView.setSelected(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Releasing or cancelling the touch ends the preview, so it stays
                                // up only while the finger is down.
                                if(expressionPopup!=null &&expressionPopup.isShowing()){
                                    expressionPopup.dismiss();
                                }
                                backgroundView.setSelected(false);
                                break;
                        }
                        return false;
                    }
                });
                if(itemClickListener != null){
                    itemView.setOnClickListener(itemClickListener);
                }
            }
        }
    }
}
