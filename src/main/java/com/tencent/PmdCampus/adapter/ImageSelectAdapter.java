/*
 * Shows a grid of local images for picking, where an entry whose time is 0 is drawn as the camera
 * tile instead of a picture. The adapter keeps its own list, filled by setImages. Each bind hands
 * the LocalImg to ImageViewHolder.bindImage, which loads the picture with Glide and shows or hides
 * the selected overlay. A tap flips the entry's selected flag, updates the overlay at once and
 * reports position, new state and time to the ItemSelectListener. Partial rebinds with a LocalImg
 * payload only refresh that overlay.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.LocalImg;
import com.tencent.PmdCampus.comm.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: setImages copies entries into it rather than keeping the caller's
     * list, so later changes to the caller's list do not show up here.
     */
    private ArrayList<LocalImg> images;

    private ItemSelectListener listener ;

    private static final int ITEM = R.layout.item_pick_image ;



    public ImageSelectAdapter(ItemSelectListener listener) {

        this.listener = listener ;
        images = new ArrayList<>() ;
    }

    /**
     * Looks up by the entries' equals and returns -1 when the object is not in the list.
     */
    public int indexOfImage(Object data){
       return images.indexOf(data);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ITEM, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
     */
    public LocalImg getImage(int index){
        return  images.get(index);
    }

    public void bindHolder(final ImageViewHolder holder, final int position) {

        final LocalImg uri = images.get(position);

        holder.bindImage(uri);

        // The listener captures the position and entry of this bind, so it reports the position
        // the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Computed before the time check, so for the camera tile the listener receives the
                // flipped state although nothing is stored or shown.
                boolean isSelected = !uri.isSelected();
                // entries with time 0 are the camera item and cannot be selected
                if (uri.getTime() != 0) {

                    uri.setSelected(isSelected);
                    holder.selectedLayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }

                if (listener != null) {
                    listener.onItemSelected(position, isSelected,uri.getTime());
                }
            }
        });
    }

    public void bindHolderPayload(ImageViewHolder holder, int position, List<Object> payloads){

        // With no payload, the base adapter's three-argument method falls back to the two-argument
        // onBindViewHolder, giving a full bind through bindHolder.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }else{
            // Only the first payload is read and it must be a LocalImg or the cast throws
            // ClassCastException; the picture itself is not reloaded.
            LocalImg image = (LocalImg) payloads.get(0);
            holder.selectedLayout.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does not notify RecyclerView, so the caller must call a notify method afterwards.
     */
    public void setImages(List<LocalImg> images){
        this.images.clear();
        this.images.addAll(images);
    }

    @Override
    public int getItemCount() {

        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindHolder((ImageViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderPayload((ImageViewHolder) holder, position, payloads);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout cameraLayout;

        RelativeLayout selectedLayout;

        ImageView image;

        /**
         * Created once per holder from the item view's context and reused for every bind.
         */
        private com.bumptech.glide.RequestManager glide;

        public ImageViewHolder(View itemView) {
            super(itemView);

            glide = Glide.with(itemView.getContext());

            image = (ImageView) itemView.findViewById(R.id.image_imageselect_item_iv_image);
            cameraLayout = (RelativeLayout) itemView.findViewById(R.id.image_imageselect_item_rl_camera);
            selectedLayout = (RelativeLayout) itemView.findViewById(R.id.image_imageselect_item_rl_selected);
        }

        public void bindImage(LocalImg uri) {

            // Clears the picture left from the view's previous item before the new load starts, so
            // a recycled cell does not show the old image.
            image.setImageResource(R.drawable.bg_transparent);

            if (uri.getTime() == 0) {
                cameraLayout.setVisibility(View.VISIBLE);
                selectedLayout.setVisibility(View.GONE);
            } else {
                cameraLayout.setVisibility(View.GONE);

                GlideUtils.loadImageNoAnimate(glide,uri.getName(),0,image);

                selectedLayout.setVisibility(uri.isSelected() ? View.VISIBLE : View.GONE);
            }
        }
    }


    public interface ItemSelectListener {

        void onItemSelected(int position, boolean isSelceted,long time);
    }

}
