package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Builder whose unset coupon stays null and is then omitted on encode.
 */
public final class GetCouponRsp$Builder extends Message$Builder {
    public Coupon coupon;

    public GetCouponRsp$Builder coupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }

    public GetCouponRsp build() {
        return new GetCouponRsp(this.coupon, super.buildUnknownFields());
    }
}
