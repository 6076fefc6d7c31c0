/*
 * Declares the contract between a coupon list view and its presenter: the view receives a list of
 * coupons or one updated coupon, and the presenter offers three queries.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface CouponListPresenter extends BasePresenter<CouponListPresenter.View> {

    interface View extends BaseView {

        void showCoupons(List<Coupon> coupons);

        void updateCoupon(Coupon coupon);

    }

    void queryCoupon(String couponType);

    @Deprecated
    void queryCoupons();

    void queryMyAllCoupons(String stateType, int offset, int num);
}
