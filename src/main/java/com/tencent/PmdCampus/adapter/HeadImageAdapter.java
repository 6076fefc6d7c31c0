/*
 * Shows user head images for a place, and items at position 6 and above use a separate "more"
 * layout. What binding does depends on the runtime class of the inflated head view. A
 * RoundImageView shows the user's head and opens that user's homepage. Any other ImageView loads a
 * rounded image through Glide with a default head placeholder and opens the visitor list for the
 * coordinates given to the constructor.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoiVisitorActivity;

public class HeadImageAdapter extends BaseListAdapter<User> {

    private RequestManager glideManager;

    /**
     * Kept only to pass to PoiVisitorActivity when the other kind of head view is tapped.
     */
    private float poiLongitude;
    private float poiLatitude;

    public HeadImageAdapter(Context context, float poiLongitude, float poiLatitude) {
        super(context);

        this.glideManager = Glide.with(context);
        this.poiLongitude = poiLongitude;
        this.poiLatitude = poiLatitude;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as view types: positions 0 to 5 are plain heads, and 6 onward use the
        // more layout.
        if (position >= 6) {
            return R.layout.item_dynamic_user_head_more;
        }
        return R.layout.item_dynamic_user_head;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == R.layout.item_dynamic_user_head_more) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dynamic_user_head_more, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dynamic_user_head, parent, false);
        }
        return new HeadViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HeadViewHolder headHolder = (HeadViewHolder) holder;
        // Both branches use the same head URL, cropped to getFortyDpPx() pixels on each side.
        String headImageUrl = ImageUrlUtils.toCropUrl(get(position).getHead(), ImageUrlUtils.getFortyDpPx(), ImageUrlUtils.getFortyDpPx());

        // The branch follows the view class in the inflated layout, not the view type.
        if (headHolder.headImage instanceof RoundImageView) {
            ((RoundImageView) headHolder.headImage).setImageUrl(headImageUrl);

            headHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the tap opens the user bound at that
                    // position.
                    HomepageActivity.launchMe(headHolder.itemView.getContext(), get(position).getUid());
                }
            });
        } else {
            // the "more" item opens the full visitor list of the place
            GlideUtils.loadRoundedBitmapWithPlaceholder(glideManager, headImageUrl, R.drawable.ic_default_head, headHolder.headImage);

            headHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoiVisitorActivity.launchMe(headHolder.itemView.getContext(), poiLongitude, poiLatitude);
                }
            });
        }
    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;

        public HeadViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }
}
