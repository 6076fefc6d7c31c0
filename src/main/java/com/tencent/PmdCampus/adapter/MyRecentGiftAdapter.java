/*
 * Shows received gifts in a RecyclerView, one row per Gifts record with the sender's avatar, name,
 * optional message, count and send time. Each ViewHolder fills its views in bindData and wires
 * three taps. The avatar and the name open the sender's homepage. The gift-back label opens it
 * through HomepageActivity.launchMe with a true flag, but only after AuthUtils.checkAuthState
 * passes. The name and gift-back views carry the sender uid as their tag, so their listeners need
 * not be created for each bind.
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
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyRecentGiftAdapter extends RecyclerView.Adapter<MyRecentGiftAdapter.ViewHolder> {

    /**
     * Set by setGiftsList; getItemCount treats null as empty.
     */
    private List<Gifts> mGiftsList;
    private FragmentActivity mActivity;

    public void setGiftsList(List<Gifts> giftsList) {
        mGiftsList = giftsList;
    }

    /**
     * Appends into the list given to setGiftsList, so that list must already be set and
     * modifiable; no change notification is sent.
     */
    public void addGiftsList(List<Gifts> giftsList) {
        mGiftsList.addAll(giftsList);
    }

    public MyRecentGiftAdapter(FragmentActivity fragmentActivity) {
        mActivity = fragmentActivity;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gifts_layout, parent, false));
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mGiftsList.get(position));
    }

    @Override public int getItemCount() {
        return mGiftsList == null ? 0 : mGiftsList.size();
    }

    class ViewHolder extends BaseViewHolder<Gifts> {
        RoundImageView imgHeader;
        TextView tvName;
        TextView tvContent;
        TextView tvGiftBack;
        TextView tvFlowerNum;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            imgHeader = (RoundImageView)itemView.findViewById(R.id.img_header);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            tvContent = (TextView)itemView.findViewById(R.id.tv_content);
            tvGiftBack = (TextView)itemView.findViewById(R.id.tv_gift_back);
            // The underline is applied once, when the holder is created, because the same view is
            // reused across rows.
            tvGiftBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvFlowerNum = (TextView)itemView.findViewById(R.id.tv_flower_num);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
        }

        /**
         * Converts a seconds timestamp to milliseconds for Date, so 1,000 seconds becomes
         * 1,000,000 ms, then formats it in the device's default locale.
         */
        private String secondsToStringDate(long seconds, String pattern) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = new Date(seconds * 1000);
            return format.format(date);
        }

        @Override
        public void bindData(final Gifts gift) {
            // The avatar is requested at 40 dp converted to pixels and truncated by the int cast:
            // density 1.5 gives 60 px and density 2.75 gives 110 px.
            String headerUrl = ImageUtils.getResizeUrl(gift.getSender().getHead(),
                (int) (40 * SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())),
                (int) (40 * SystemUtils.getDensity(CampusApplication.getCampusApplicationContext())));
            imgHeader.setImageUrl(headerUrl);
            tvName.setText(gift.getSender().getName());
            // Visibility is set in both branches because holders are reused, so a row without
            // content cannot keep the message shown for an earlier gift.
            if (TextUtils.isEmpty(gift.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(gift.getContent());
            }
            tvFlowerNum.setText(String.valueOf(gift.getNum()));
            // The pattern gives a two-digit year, month and day, then hours on a 24-hour clock and
            // minutes.
            tvTime.setText(secondsToStringDate(gift.getCtime(), "yy-MM-dd HH:mm"));
            imgHeader.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    HomepageActivity.launchMe(v.getContext(), gift.getSender().getUid());
                }
            });
            // The uid tag tells the per-holder mOnClickListener and the adapter-wide
            // mGiftBackListener which sender the clicked row belongs to.
            tvName.setTag(gift.getSender().getUid());
            tvName.setOnClickListener(mOnClickListener);
            tvGiftBack.setTag(gift.getSender().getUid());
            tvGiftBack.setOnClickListener(mGiftBackListener);
        }

        /**
         * One instance per holder, reused across binds; it reads the uid from the clicked view's
         * tag.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                HomepageActivity.launchMe(v.getContext(), (String) v.getTag());
            }
        };
    }

    /**
     * Shared by all rows. The homepage opens only if AuthUtils.checkAuthState returns true for the
     * activity, and it is launched with the extra true argument.
     */
    private View.OnClickListener mGiftBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AuthUtils.checkAuthState(mActivity)) {
                HomepageActivity.launchMe(mActivity, (String) v.getTag(), true);
            }
        }
    };

}
