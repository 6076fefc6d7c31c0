package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;

/**
 * Each request is kept in getSubscriptions(), and results reach the view only while it is
 * attached. Failures are logged under the "CouponListPresenterImpl" tag.
 */
public class CouponPresenterImpl extends BasePresenterImpl<CouponPresenter.CouponView> implements CouponPresenter {
    private GuessApi couponService;

    public CouponPresenterImpl(Context context) {
        couponService = CampusApplication.getInstance().getService(GuessApi.class);
    }

    /**
     * On success the view gets back the coupon that was passed in; nothing is read from the
     * response. On failure it gets null.
     */
    @Override public void receiveCoupon(Coupon coupon) {
        rx.j subscription = couponService.chargeCoupon(coupon.getCid(), coupon)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<okhttp3.y>() {
                    public void handleResponse(okhttp3.y response) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(okhttp3.y response) {
                        handleResponse(response);
                    }
                }, new rx.b.b_2<Throwable>() {
                    public void handleError(Throwable e) {
                        LogUtils.logException("CouponListPresenterImpl", e);

                        if (isViewAttached()) {
                            getMvpView().updateCoupon(null);
                        }
                    }

                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        getSubscriptions().a(subscription);
    }

    /**
     * The view receives the fetched coupon, or null on failure. This is the same callback receive
     * and exchange use.
     */
    @Override public void loadCoupon(String cid) {
        rx.j subscription = couponService.getCoupon(cid)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<Coupon>() {
                    public void handleCoupon(Coupon coupon) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(Coupon coupon) {
                        handleCoupon(coupon);
                    }
                }, new rx.b.b_2<Throwable>() {
                    public void handleError(Throwable e) {
                        LogUtils.logException("CouponListPresenterImpl", e);

                        if (isViewAttached()) {
                            getMvpView().updateCoupon(null);
                        }
                    }

                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        getSubscriptions().a(subscription);
    }

    /**
     * page and size are passed to the service without checks. On failure the view receives a null
     * list rather than an empty one.
     */
    @Override public void loadCoupons(String type, int page, int size) {
        rx.j subscription = couponService.getCoupons(type, page, size)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<CouponResponse>() {
                    public void handleResponse(CouponResponse response) {
                        if (isViewAttached()) {
                            getMvpView().showCoupons(response.getCoupons());
                        }
                    }

                    @Override public void call(CouponResponse response) {
                        handleResponse(response);
                    }
                }, new rx.b.b_2<Throwable>() {
                    public void handleError(Throwable e) {
                        LogUtils.logException("CouponListPresenterImpl", e);

                        if (isViewAttached()) {
                            getMvpView().showCoupons(null);
                        }
                    }

                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        getSubscriptions().a(subscription);
    }

    /**
     * Reports to the view the same way as receiveCoupon but calls chargeCouponData: the caller's
     * coupon on success, null on failure.
     */
    @Override public void exchangeCoupon(Coupon coupon) {
        rx.j subscription = couponService.chargeCouponData(coupon.getCid(), coupon)
                .b(rx.e.a_2.d())
                .a(rx.a.b.a_2.a())
                .a(new rx.b.b_2<okhttp3.y>() {
                    public void handleResponse(okhttp3.y response) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(okhttp3.y response) {
                        handleResponse(response);
                    }
                }, new rx.b.b_2<Throwable>() {
                    public void handleError(Throwable e) {
                        LogUtils.logException("CouponListPresenterImpl", e);

                        if (isViewAttached()) {
                            getMvpView().updateCoupon(null);
                        }
                    }

                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        getSubscriptions().a(subscription);
    }
}
