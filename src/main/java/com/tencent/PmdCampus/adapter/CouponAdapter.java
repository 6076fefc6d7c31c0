/*
 * Shows a user's coupons in a RecyclerView, picking one of four row layouts from the coupon's type
 * and whether it can still be used. getItemViewType returns a layout id, onCreateViewHolder
 * inflates that layout into a CouponViewHolder, and onBindViewHolder fills the row and wires
 * clicks only for usable coupons. Clicks are reported to the hosting Context, which must implement
 * CouponListener and, for the confirmation dialogs, be a BaseActivity. Rows that redeem to a phone
 * read the current user's mobile number from CampusApplication at bind time, so a new number only
 * shows once the rows are bound again.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.view.BindMobileActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;
import com.tencent.PmdCampus.view.fragment.SimpleAlertDialogFragment2;

import java.util.Locale;

public class CouponAdapter extends BaseListAdapter<Coupon> {

    private final CouponListener listener;
    private final LayoutInflater inflater;
    private final Context context;

    public CouponAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Throws ClassCastException unless the Context passed in implements CouponListener.
        listener = (CouponListener) context;
    }


    // The layout id doubles as the view type.
    @Override
    public int getItemViewType(int position) {
        final Coupon coupon = get(position);
        int itemViewType;

        // Example: a type-200 coupon that is valid with status 0 gets item_coupon_fee_new, and the
        // same coupon with any other status gets item_coupon_fee_used.
        switch (coupon.getType()) {
            case 100:
                itemViewType = isUsable(coupon)
                        ? R.layout.item_coupon_new
                        : R.layout.item_coupon_used;
                break;
            case 200:
                itemViewType = isUsable(coupon)
                        ? R.layout.item_coupon_fee_new
                        : R.layout.item_coupon_fee_used;
                break;
            // Type 300 shares the fee layouts with type 200.
            case 300:
                itemViewType = isUsable(coupon)
                        ? R.layout.item_coupon_fee_new
                        : R.layout.item_coupon_fee_used;
                break;
            // Any other type takes the base adapter's view type, and onCreateViewHolder's default
            // branch passes that type back to the base adapter too.
            default:
                itemViewType = super.getItemViewType(position);
                break;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Requires every row to be a CouponViewHolder, which holds for the four coupon layouts
        // created in onCreateViewHolder.
        final CouponViewHolder h = (CouponViewHolder) holder;
        final Coupon coupon = get(position);

        h.bind(coupon);
        // Usable type-100 coupons notify the listener first and then open the exchange web page
        // built from the coupon's cid.
        if (isUsable(coupon) && coupon.getType() == 100) {
            h.setClickListener(coupon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(coupon);
                    }
                    WebActivity.launchMe(v.getContext(),
                            new WebActivity.WebParam(
                                    EnvConfig.getGuessQbExchangeUrl(coupon.getCid())
                            )
                    );
                }
            });
        } else if (isUsable(coupon)) {
            // Other usable coupons redeem to the user's mobile; hasMobile is captured now, so the
            // click handlers below act on the number as it was when the row was bound.
            final String mobile = CampusApplication.getInstance().getCurrentUser().getMobile();
            final boolean hasMobile = !TextUtils.isEmpty(mobile);
            // Without a number, tapping the mobile line asks the host to start binding; with one,
            // the line is made inert, which also removes a listener left on a recycled row.
            if (h.mobileView != null && !hasMobile) {
                h.mobileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickBindMobile();
                        }
                    }
                });
            } else if (h.mobileView != null) {
                h.mobileView.setOnClickListener(null);
                h.mobileView.setClickable(false);
            }

            // Tapping the row opens a confirmation: with a number, OK asks the host to use the
            // coupon and Cancel asks it to start mobile binding; without one, the prompt's OK
            // opens BindMobileActivity directly.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasMobile) {
                        SimpleAlertDialogFragment2 alert = SimpleAlertDialogFragment2.newInstance(mobile);
                        alert.setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                            @Override
                            public void onOk() {
                                if (listener != null) {
                                    listener.onUseCoupon(coupon);
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (listener != null) {
                                    listener.onClickBindMobile();
                                }
                            }
                        });
                        alert.show(((BaseActivity)context).getSupportFragmentManager(), "dialog");
                    } else {
                        InfoComfirmDialog alert = InfoComfirmDialog.newInstance("", "你还没有绑定手机\n奖励将兑换到你绑定的手机号上哦~", "立即绑定");
                        alert.setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                            @Override
                            public void onOk() {
                                BindMobileActivity.launchMe(context);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        alert.show(((BaseActivity)context).getSupportFragmentManager(), "dialog");
                    }
                }
            });

        }
    }

    /**
     * Usable means the coupon reports itself valid and has status 0; the binder shows status 400
     * as used and status 100 as expired.
     */
    private static boolean isUsable(Coupon coupon) {
        return coupon.isvalid() && coupon.getStatus() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.item_coupon_new:
                holder = new CouponViewHolder(inflater.inflate(R.layout.item_coupon_new, parent, false));
                break;
            case R.layout.item_coupon_used:
                holder = new CouponViewHolder(inflater.inflate(R.layout.item_coupon_used, parent, false));
                break;
            case R.layout.item_coupon_fee_new:
                holder = new CouponViewHolder(inflater.inflate(R.layout.item_coupon_fee_new, parent, false));
                break;
            case R.layout.item_coupon_fee_used:
                holder = new CouponViewHolder(inflater.inflate(R.layout.item_coupon_fee_used, parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }

        return holder;
    }

    /**
     * Implemented by the hosting Context: onClick fires before the exchange page opens for
     * type-100 coupons, onUseCoupon when redemption to the bound mobile is confirmed, and
     * onClickBindMobile when the unbound mobile line is tapped or the redemption dialog is
     * cancelled.
     */
    public interface CouponListener {
        void onClick(Coupon coupon);

        void onUseCoupon(Coupon coupon);

        void onClickBindMobile();
    }

    /**
     * Holds the views shared by the four coupon layouts; statusView and mobileView are
     * null-checked because findViewById returns null when a layout lacks those ids.
     */
    private static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView countView;
        final TextView endTimeView;
        final ImageView statusView;
        final TextView unitView;
        final TextView mobileView;

        CouponViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            endTimeView = (TextView) itemView.findViewById(R.id.tv_end_time);
            statusView = (ImageView) itemView.findViewById(R.id.iv_status);
            unitView = (TextView) itemView.findViewById(R.id.tv_unit);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
        }

        void bind(Coupon coupon) {
            // The amount is formatted with %d, so getAmount must return an integral type.
            countView.setText(String.format(Locale.CHINA, "%d", coupon.getAmount()));
            endTimeView.setText(itemView.getResources().getString(R.string.coupon_list_activity_end_time,
                    DateUtils.formatDate(coupon.getEndtime())));
            unitView.setText(coupon.getFullName());
            // Status 400 shows the used stamp, status 100 or an invalid coupon shows the expired
            // stamp, and otherwise resource id 0 clears any stamp left from a recycled row.
            if (statusView != null) {
                if (coupon.getStatus() == 400) {
                    statusView.setImageResource(R.drawable.ic_coupon_used);
                } else if (coupon.getStatus() == 100) {
                    statusView.setImageResource(R.drawable.ic_coupon_expired);
                } else if (!coupon.isvalid()) {
                    statusView.setImageResource(R.drawable.ic_coupon_expired);
                } else {
                    statusView.setImageResource(0);
                }
            }
            // Usable coupons show the redemption number in gray, or a red prompt to bind when none
            // is set; unusable ones blank the line.
            if (mobileView != null) {
                final String mobile = CampusApplication.getInstance().getCurrentUser().getMobile();
                if (isUsable(coupon)) {
                    if (!TextUtils.isEmpty(mobile)) {
                        mobileView.setText("兑换手机号: " + mobile);
                        mobileView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray11));
                    } else {
                        mobileView.setText("兑换手机号: 立即绑定");
                        mobileView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red1));
                    }
                } else {
                    mobileView.setText("");
                }
            }
        }

        void setClickListener(Coupon coupon, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
