/*
 * Shows an album as a three-column RecyclerView grid and picks one of three cell layouts for each
 * item. getItemViewType decides from the Album object itself. The shared placeholderAlbum instance
 * gives a blank not-friend tile, an add-button album at position 0 gives a tile that opens the
 * tweet composer, and every other album gives a photo tile loaded through Glide as a square crop
 * of imageSize. The view type is also the layout resource id, so onCreateViewHolder and
 * onBindViewHolder switch on the same values. Photo taps reach the registered OnItemClickListener
 * with the position shifted down by one.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.Album;
import com.tencent.PmdCampus.view.CreateTweetActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridAdapter extends RecyclerView.Adapter<AlbumGridAdapter.AlbumViewHolder> {

    private Context context;
    private List<Album> albums;
    private LayoutInflater inflater;
    private RequestManager glide;
    private int imageSize;
    private OnItemClickListener itemClickListener;

    /**
     * Compared by reference in getItemViewType, so only this exact instance renders as the
     * not-friend tile; an Album with equal fields does not.
     */
    public static Album placeholderAlbum = new Album();

    public AlbumGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        // Cell width in pixels is the screen width less 45dp, split three ways. For a 1080px
        // screen at density 3 this is (1080 - 135) / 3 = 315, used for both sides of the crop.
        imageSize = (int) ((DeviceUtils.getDisplayWidth(context)
                - 45 * DeviceUtils.getDensity(this.context))/3);
        // Clears Glide's whole in-memory cache for the application each time an adapter is built,
        // not only images from this grid.
        Glide.get(CampusApplication.getAppContext()).clearMemory();
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the grid shows.
     */
    public List<Album> getAlbums(){
      return albums;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        ImageView contentImage;
        ImageView cameraIcon;
        public AlbumViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_album_item_root);
            contentImage = (ImageView) itemView.findViewById(R.id.img_content);
            cameraIcon = (ImageView) itemView.findViewById(R.id.img_camera);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_layout_add_album: {
                return new AlbumViewHolder(inflater.inflate(R.layout.item_layout_add_album, parent, false));
            }
            case R.layout.item_grid_album_not_friend: {
                return new AlbumViewHolder(inflater.inflate(R.layout.item_grid_album_not_friend, parent, false));
            }
        }
        return new AlbumViewHolder(inflater.inflate(R.layout.item_layout_grid_album, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onViewRecycled(AlbumViewHolder holder) {
        // Cancels any pending load and releases the image, so a reused cell neither shows nor
        // later receives the previous album's picture.
        if (holder.contentImage != null) {
            Glide.clear(holder.contentImage);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, int position) {

        // Placeholder tiles have nothing to bind and keep whatever their layout defines.
        if (getItemViewType(position) == R.layout.item_grid_album_not_friend) {
            return;
        }

        if (getItemViewType(position) == R.layout.item_layout_add_album) {
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreateTweetActivity.launchMe(context);
                    StatHelper.trackCustomEvent(context, "MY_ALBUM_SODOKU_SEND_PHOTO_CLICK");
                }
            });
            return;
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter position at tap time, so the index stays right after inserts
                // or removals. NO_POSITION means the row is leaving the list. The minus one
                // reports an index one below the grid position.
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.getAdapterPosition() - 1);
                }
            }
        });

        String url = ImageUrlUtils.toCropUrl(albums.get(position)
                .getPicUrl(), imageSize, imageSize);
        GlideUtils.loadImageNoAnimate(glide, url, 0, holder.contentImage);
        // Both branches set visibility because holders are reused. TextUtils.isEmpty treats a null
        // video URL as empty.
        if (!TextUtils.isEmpty(albums.get(position).getVideoUrl())) {
            holder.cameraIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cameraIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the caller's list itself. Neither this method nor addAlbums notifies the RecyclerView,
     * so callers must request a refresh.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void addAlbums(List<Album> albums) {
        if (this.albums == null) {
            this.albums = new ArrayList<Album>();
        }
        this.albums.addAll(albums);
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder check runs first. An add-button album anywhere but position 0 falls
        // through to a normal photo tile.
        if (albums.get(position) == placeholderAlbum) {
            return R.layout.item_grid_album_not_friend;
        } else if (position == 0 && albums.get(position).isAddBtn()) {
            return R.layout.item_layout_add_album;
        }
        return R.layout.item_layout_grid_album;
    }
}
