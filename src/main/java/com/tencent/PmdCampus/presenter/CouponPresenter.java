/*
 * Contract between the coupon screen and its presenter covering claiming a coupon, loading one
 * coupon or a page of them, and exchanging a coupon, with results pushed to CouponView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface CouponPresenter extends MvpPresenter<CouponPresenter.CouponView> {
    void receiveCoupon(Coupon coupon);

    void loadCoupon(String cid);

    void loadCoupons(String type, int page, int size);

    void exchangeCoupon(Coupon coupon);

    interface CouponView extends ToastView {
        void updateCoupon(Coupon coupon);

        void showCoupons(List<Coupon> coupons);
    }
}
