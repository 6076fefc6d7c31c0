/*
 * List adapter that shows banners as rows with a title and cover image. getView inflates a new row
 * on every call and ignores convertView. It builds a BannerViewHolder, lets bindView fill in the
 * title and cover, and lets bindClickListener attach a BannerClickListener that opens the banner's
 * URL. setBanners swaps the backing list by reference.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.adapter.BaseAsyncAdapter;
import com.tencent.PmdCampus.module.base.net.proto.Banner;
import com.tencent.PmdCampus.view.AsyncActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAsyncAdapter {

    private List<Banner> banners = new ArrayList<Banner>();

    public BannerAdapter(AsyncActivity activity) {
        super(activity);
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object getItem(int position) {
        return this.banners.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated on every call and convertView is not reused, so the holder is never
        // stored as a view tag.
        View view = this.activity.getLayoutInflater().inflate(R.layout.campus_campus_hot_recommned, null);

        BannerViewHolder holder = new BannerViewHolder(this);
        holder.itemView = view;
        holder.title = (TextView) view.findViewById(R.id.common_find_fragment_hot_recomment_tv_title);
        holder.cover = (ImageView) view.findViewById(R.id.common_find_fragment_hot_recomment_iv_icon);

        bindView(holder, position);
        bindClickListener(holder, position);

        return view;
    }

    private void bindClickListener(BannerViewHolder holder, int position) {
        final Banner banner = this.banners.get(position);
        // A null entry gets no click listener.
        if (banner != null) {
            holder.itemView.setOnClickListener(new BannerClickListener(this, banner));
        }
    }

    private void bindView(BannerViewHolder holder, int position) {
        final Banner banner = this.banners.get(position);
        if (banner != null) {
            // The title is trimmed only for the emptiness test, so title must be non-null. Blank
            // titles hide the TextView, and others show the untrimmed text.
            if (!TextUtils.isEmpty(banner.title.trim())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(banner.title);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            this.loadImage(banner.cover, holder.cover);
        }
    }

}
