package com.tencent.PmdCampus.module.base.net.proto;

import com.squareup.wire.Message$Builder;

/**
 * Mutable builder for GetCouponReq. Setters return this for chaining and accept null to clear a
 * field.
 */
public final class GetCouponReq$Builder extends Message$Builder {
    public Integer area;
    public Coupon coupon;
    public Integer partition;
    public Integer platform;
    public String qq;
    public String skey;

    public GetCouponReq$Builder coupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }

    public GetCouponReq$Builder qq(String qq) {
        this.qq = qq;
        return this;
    }

    public GetCouponReq$Builder skey(String skey) {
        this.skey = skey;
        return this;
    }

    public GetCouponReq$Builder platform(Integer platform) {
        this.platform = platform;
        return this;
    }

    public GetCouponReq$Builder area(Integer area) {
        this.area = area;
        return this;
    }

    public GetCouponReq$Builder partition(Integer partition) {
        this.partition = partition;
        return this;
    }

    /**
     * Fields left unset produce null in the built message, not the DEFAULT_ values.
     */
    public GetCouponReq build() {
        return new GetCouponReq(this.coupon, this.qq, this.skey, this.platform, this.area, this.partition, super.buildUnknownFields());
    }
}
