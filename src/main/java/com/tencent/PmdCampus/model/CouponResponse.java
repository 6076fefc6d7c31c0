/*
 * Wraps a list of coupons under a single field with a getter and setter.
 */
package com.tencent.PmdCampus.model;

import java.util.List;

public class CouponResponse {

    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
