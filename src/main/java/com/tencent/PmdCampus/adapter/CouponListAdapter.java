/*
 * Shows Coupon items from BaseAdapter as RecyclerView rows and picks one of two row layouts by
 * whether a coupon is valid with status 0. The constructor casts the context to
 * OnCouponClickListener, so the hosting context must implement it. Otherwise construction fails
 * with ClassCastException. For new coupons, Holder.bind first sets a click listener that opens the
 * exchange web page. onBindViewHolder then replaces that listener with one that also notifies the
 * host before it opens the same page.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.config.Env;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.view.WebActivity;

import java.util.Locale;

public class CouponListAdapter extends BaseAdapter<Coupon> {
    private final LayoutInflater mLayoutInflater;
    private final OnCouponClickListener mClickListener;

    public CouponListAdapter(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);
        mClickListener = (OnCouponClickListener) context;
    }

    /**
     * A coupon counts as new only when both checks pass. A valid coupon with status 400, or an
     * invalid one with status 0, is shown with the used layout.
     */
    private static boolean isNew(Coupon coupon) {
        return coupon.isvalid() && coupon.getStatus() == 0;
    }

    private static final int TYPE_NEW = 1;
    private static final int TYPE_USED = 2;

    @Override
    public int getItemViewType(int position) {
        Coupon coupon = get(position);
        // onCreateViewHolder uses this type to choose the layout, so a row's layout always agrees
        // with isNew for the coupon bound to it.
        return isNew(coupon) ? TYPE_NEW : TYPE_USED;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        final Coupon coupon = get(position);
        h.bind(coupon);
        // RecyclerView pools holders by view type, so a used-layout holder never carries a
        // listener left over from a new coupon.
        if (isNew(coupon)) {
            // This listener overrides the one installed in bind, so a click runs
            // mClickListener.onClick before the web page is launched.
            h.bindListener(coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(coupon);
                    }
                    WebActivity.launchMe(v.getContext(), new WebActivity.WebParam(Env.getQbExchangeHttpUrl(coupon.getCid())));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NEW) {
            return new Holder(mLayoutInflater.inflate(R.layout.item_coupon_new, parent, false));
        } else {
            return new Holder(mLayoutInflater.inflate(R.layout.item_coupon_used, parent, false));
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final TextView tvCount;
        final TextView tvEndTime;
        final TextView tvUnit;
        final ImageView ivStatus;

        Holder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            // findViewById returns null when the inflated layout has no such id, which is why bind
            // checks ivStatus before using it.
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            tvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
        }

        void bind(final Coupon coupon) {
            // Formatting with a fixed locale keeps the amount digits the same whatever the device
            // locale is.
            tvCount.setText(String.format(Locale.CHINA, "%d", coupon.getAmount()));
            tvEndTime.setText(itemView.getResources().getString(R.string.coupon_list_activity_end_time,
                    TimeUtils.showYearMonthDay(coupon.getEndtime())));
            // With an empty name the unit text is cleared.
            if (!TextUtils.isEmpty(coupon.getName())) {
                tvUnit.setText("Q币 " + coupon.getName());
            } else {
                tvUnit.setText("");
            }
            if (isNew(coupon)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.launchMe(v.getContext(), new WebActivity.WebParam(Env.getQbExchangeHttpUrl(coupon.getCid())));
                    }
                });
            }
            if (ivStatus != null) {
                // The checks run in order. Status 400 shows the used icon, status 100 shows the
                // expired icon, any other invalid coupon also shows expired, and a valid coupon
                // gets resource 0. That clears the image, so a reused row does not keep an old
                // icon.
                if (coupon.getStatus() == 400) { //已经用过
                    ivStatus.setImageResource(R.drawable.ic_coupon_used);
                } else if (coupon.getStatus() == 100) {//已经过期
                    ivStatus.setImageResource(R.drawable.ic_coupon_expired);
                } else if (!coupon.isvalid()) {
                    ivStatus.setImageResource(R.drawable.ic_coupon_expired);
                } else {
                    ivStatus.setImageResource(0);
                }
            }

        }

        /**
         * setOnClickListener replaces any listener that bind set earlier on the same item view.
         */
        void bindListener(Coupon coupon, View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * The context given to the constructor implements this callback, and it is called each time a
     * new coupon row is clicked.
     */
    public interface OnCouponClickListener {
        void onClick(Coupon coupon);
    }
}
