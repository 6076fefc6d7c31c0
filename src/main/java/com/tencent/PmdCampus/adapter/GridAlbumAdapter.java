/*
 * Shows a user's album as a three-column image grid in a RecyclerView. Each position gets one of
 * three layouts: a placeholder cell for the shared sAlbum marker, an add-photo cell at index 0, or
 * a photo cell. getItemViewType returns the layout resource id itself, which onCreateViewHolder
 * inflates and onBindViewHolder uses to decide what to bind. Photo cells load a square resized
 * thumbnail through Glide and show a camera badge when the album has a video. The list is filled
 * through addAlbumList or setAlbumList, and neither one notifies the RecyclerView, so callers must
 * refresh it themselves.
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
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.model.Album;
import com.tencent.PmdCampus.view.CreateTweetActivity;

import java.util.ArrayList;
import java.util.List;

public class GridAlbumAdapter extends RecyclerView.Adapter<GridAlbumAdapter.ViewHolder> {
    private Context mContext;
    private List<Album> mAlbumList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private int imgWidth;
    private RequestManager mRequestManager;
    /**
     * Shared marker album that getItemViewType compares by reference, so only this exact instance
     * placed in the list becomes a not-friend cell; another Album with equal contents does not.
     */
    public static Album sAlbum = new Album();

    public GridAlbumAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mRequestManager = Glide.with(context);
        // Cell side in pixels is the screen width less 45 dp of spacing, split across three
        // columns; e.g. 1080 px at density 3 gives (1080 - 135) / 3 = 315. It is used as both
        // width and height when requesting thumbnail URLs.
        imgWidth = (int) ((SystemUtils.getScreenWidth(context)
                - 45 * SystemUtils.getDensity(mContext))/3);
        // Empties Glide's in-memory cache each time an adapter is built, so thumbnails held from
        // earlier screens are loaded again rather than reused from memory.
        Glide.get(CampusApplication.getCampusApplicationContext()).clearMemory();
    }

    @Override
    public int getItemViewType(int position) {
        // The marker check comes first, so the marker wins even at index 0; the add cell needs
        // both index 0 and isAddBtn, and every other position falls through to a photo cell.
        if(mAlbumList.get(position) == sAlbum) {
            return R.layout.item_grid_album_not_friend;
        } else if(position == 0 && mAlbumList.get(position).isAddBtn()) {
            return R.layout.item_layout_add_album;
        } else {
            return R.layout.item_layout_grid_album;
        }
    }

    /**
     * Creates the list on first use, then appends to it.
     */
    public void addAlbumList(List<Album> albumList) {
        if(mAlbumList == null) {
            mAlbumList = new ArrayList<>();
        }
        mAlbumList.addAll(albumList);
    }

    public List<Album> getAlbumList() {
        return mAlbumList;
    }

    /**
     * Replaces the list reference, so later changes the caller makes to that list show up here; a
     * null list makes getItemCount return 0.
     */
    public void setAlbumList(List<Album> albumList) {
        this.mAlbumList = albumList;
    }

    @Override
    public int getItemCount() {
        return mAlbumList == null ? 0 : mAlbumList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Not-friend cells get no listener and no image; only add cells and photo cells are bound.
        if(getItemViewType(position) != R.layout.item_grid_album_not_friend) {
            if(getItemViewType(position) == R.layout.item_layout_add_album) {
                holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateTweetActivity.launchMe(mContext);
                        StatUtils.trackCustomEvent(mContext, "MY_ALBUM_SODOKU_SEND_PHOTO_CLICK");
                    }
                });
            } else {
                holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // Reads the adapter position at click time, so moves since binding are
                            // accounted for, and reports it minus one; e.g. the cell at adapter
                            // position 3 is reported as 2, which is its index among photos when an
                            // add cell sits at 0.
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition() - 1);
                        }
                    }
                });

                // Asks for an imgWidth by imgWidth image to match the square cell.
                String url = ImageUtils.getResizeUrl(mAlbumList.get(position).getPicUrl(), imgWidth, imgWidth);
                ImageLoader.loadImage(mRequestManager, url, 0, holder.mImageView);

                // Visibility is set in both branches because a recycled holder keeps whatever the
                // previous album left.
                if (!TextUtils.isEmpty(mAlbumList.get(position).getVideoUrl())) {
                    holder.imgCamera.setVisibility(View.VISIBLE);
                } else {
                    holder.imgCamera.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, and any unknown value falls back to the
        // photo layout.
        switch (viewType) {
            case R.layout.item_layout_grid_album:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_layout_grid_album, parent, false));
            case R.layout.item_grid_album_not_friend:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_grid_album_not_friend, parent, false));
            case R.layout.item_layout_add_album:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_layout_add_album, parent, false));
            default:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_layout_grid_album, parent, false));
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder.mImageView != null) {
            // Cancels the pending Glide load for a holder leaving the screen so a late image
            // cannot land in a reused cell; the null check covers layouts that have no img_content
            // view.
            Glide.clear(holder.mImageView);
        }
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoot;
        ImageView mImageView;
        ImageView imgCamera;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up views by id in whichever layout was inflated, so a view absent from that
            // layout stays null and may only be touched for layouts that contain it.
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_album_item_root);
            mImageView = (ImageView) itemView.findViewById(R.id.img_content);
            imgCamera = (ImageView) itemView.findViewById(R.id.img_camera);
        }
    }
}
