/*
 * Click handler for one coupon row. It opens a web page titled with the coupon's name, built from
 * the adapter's exchange-gift URL plus the coupon's cid, type and status.
 */
package com.tencent.PmdCampus.view.pay.coupon;

import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.view.common.activity.WebActivity;

class CouponClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final Coupon2 coupon;

    CouponClickListener(CouponListAdapter adapter, Coupon2 coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        String actualId = coupon.getCid();
        int type = coupon.getType();
        int status = coupon.getStatus();
        // For example, cid abc, type 400 and status 0 append cid=abc&type=400&status=0 without
        // encoding.
        WebActivity.lanuchWeb(adapter.activity,
                CouponListAdapter.EXCHANGE_GIFT_URL + "cid=" + actualId + "&type=" + type + "&status="
                        + status, coupon.getName());
    }
}
