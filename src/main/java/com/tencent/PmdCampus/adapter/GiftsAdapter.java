/*
 * Binds a list of received gifts to RecyclerView rows showing the sender's avatar and name, an
 * optional message, the flower count and the send time. onCreateViewHolder and onBindViewHolder
 * pass straight to createHolder and bindHolder, and GiftViewHolder.bind fills each row. A tap on
 * the avatar or the name opens the sender's homepage directly. A tap on the underlined gift-back
 * text first needs a login check against the owning activity, then opens the homepage with the
 * extra true argument. The list is whatever setGifts last stored; it may be null, which shows zero
 * rows.
 */
package com.tencent.PmdCampus.adapter;

import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {


    private List<Gifts> gifts;

    /**
     * headerClickListener uses this activity both for the login check and as the context for
     * launching the homepage.
     */
    private FragmentActivity activity;

    public GiftsAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public GiftViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_gifts_layout, parent, false));
    }

    public void bindHolder(final GiftViewHolder holder, int position) {
        holder.bind(gifts.get(position));
    }

    public void setGifts(List<Gifts> giftses) {
        // Keeps the caller's list by reference and does not notify the RecyclerView, so rows
        // refresh only when the caller triggers it.
        this.gifts = giftses;
    }

    class GiftViewHolder extends BaseViewHolder<Gifts> {
        RoundImageView headerImage;
        TextView nameText;
        TextView contentText;
        TextView giftBackText;
        TextView flowerNumText;
        TextView timeText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            headerImage = (RoundImageView) itemView.findViewById(R.id.img_header);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            giftBackText = (TextView) itemView.findViewById(R.id.tv_gift_back);
            // setFlags replaces any flags the paint already had, leaving the gift-back label drawn
            // underlined.
            giftBackText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            flowerNumText = (TextView) itemView.findViewById(R.id.tv_flower_num);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }

        private String formatTime(long itemTime, String pattern) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            // The timestamp is taken as seconds and multiplied by 1000 to get Date's milliseconds.
            // For example, 60 becomes 60000 ms, which formats as "70-01-01 00:01" in a UTC zone.
            return sdf.format(new Date(itemTime * 1000));
        }

        public void bind(final Gifts gift) {
            // The avatar is cropped to 40 dp converted to pixels, so at density 2.0 the request is
            // 80 by 80.
            final String url = ImageUrlUtils.toCropUrl(gift.getSender().getHead(),
                    (int) (40 * DeviceUtils.getDensity(CampusApplication.getAppContext())),
                    (int) (40 * DeviceUtils.getDensity(CampusApplication.getAppContext())));
            headerImage.setImageUrl(url);

            nameText.setText(gift.getSender().getName());

            // Empty or null content hides the message view. The else branch must set VISIBLE again
            // because a recycled holder may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(gift.getContent())) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(gift.getContent());
            }

            flowerNumText.setText(String.valueOf(gift.getNum()));
            timeText.setText(formatTime(gift.getCtime(), "yy-MM-dd HH:mm"));

            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomepageActivity.launchMe(v.getContext(), gift.getSender().getUid());
                }
            });
            // The uid travels in the view tag, so the one tagClickListener per holder serves every
            // bind without creating a new listener.
            nameText.setTag(gift.getSender().getUid());
            nameText.setOnClickListener(tagClickListener);

            giftBackText.setTag(gift.getSender().getUid());
            giftBackText.setOnClickListener(headerClickListener);
        }

        private View.OnClickListener tagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uid = (String) v.getTag();
                HomepageActivity.launchMe(v.getContext(), uid);
            }
        };
    }

    /**
     * This listener lives on the adapter rather than the holder because it needs activity. It does
     * nothing when AuthGuard.checkLogin returns false.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AuthGuard.checkLogin(activity)) {
                String uid = (String) v.getTag();
                HomepageActivity.launchMe(activity, uid, true);
            }
        }
    };

}
