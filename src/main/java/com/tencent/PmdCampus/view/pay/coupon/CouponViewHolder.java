package com.tencent.PmdCampus.view.pay.coupon;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder cached as a row's tag by CouponListAdapter.getView. It keeps the row's child views
 * so that recycled rows skip findViewById.
 */
class CouponViewHolder {
    final CouponListAdapter adapter;
    RelativeLayout itemLayout;
    TextView titleView;
    TextView describeView;
    TextView validDateView;

    RelativeLayout moneyLayout;
    TextView moneyValueView;
    TextView moneyUnitView;

    ImageView invalidImage;

    CouponViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}
