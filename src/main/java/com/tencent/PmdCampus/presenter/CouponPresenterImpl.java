/*
 * Carries out CouponPresenter by calling GuessApi and passing results to CouponView. Each method
 * builds an Observable, runs the request on the io scheduler, delivers on the Android main thread
 * and adds the Subscription to getSubscriptions(). Every callback checks isViewAttached first, so
 * a response that lands after detach is ignored. Failures are logged and reported by passing null
 * to the same view method used for success.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;

public class CouponPresenterImpl extends BasePresenterImpl<CouponPresenter.CouponView> implements CouponPresenter {
    /**
     * Obtained once in the constructor from CampusApplication.getService.
     */
    private GuessApi couponService;

    public CouponPresenterImpl(Context context) {
        couponService = CampusApplication.getInstance().getService(GuessApi.class);
    }

    /**
     * Claims the coupon through chargeCoupon, keyed by its cid with the coupon as the body. The
     * response body is not read. On success the view receives the same coupon object that was
     * passed in; on failure it receives null.
     */
    @Override public void receiveCoupon(Coupon coupon) {
        Subscription subscription = couponService.chargeCoupon(coupon.getCid(), coupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    public void handleResponse(ResponseBody response) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(ResponseBody response) {
                        handleResponse(response);
                    }
                }, new Action1<Throwable>() {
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

        getSubscriptions().add(subscription);
    }

    /**
     * Fetches one coupon by cid and hands the server's Coupon to updateCoupon. Any error hands it
     * null instead, so updateCoupon must treat null as failure.
     */
    @Override public void loadCoupon(String cid) {
        Subscription subscription = couponService.getCoupon(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Coupon>() {
                    public void handleCoupon(Coupon coupon) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(Coupon coupon) {
                        handleCoupon(coupon);
                    }
                }, new Action1<Throwable>() {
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

        getSubscriptions().add(subscription);
    }

    /**
     * Requests the coupons of the given type for that page and size.
     */
    @Override public void loadCoupons(String type, int page, int size) {
        Subscription subscription = couponService.getCoupons(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponResponse>() {
                    public void handleResponse(CouponResponse response) {
                        if (isViewAttached()) {
                            // getCoupons() is passed on unchanged, whether it is empty or null.
                            getMvpView().showCoupons(response.getCoupons());
                        }
                    }

                    @Override public void call(CouponResponse response) {
                        handleResponse(response);
                    }
                }, new Action1<Throwable>() {
                    public void handleError(Throwable e) {
                        LogUtils.logException("CouponListPresenterImpl", e);

                        if (isViewAttached()) {
                            // An error sends null rather than an empty list, so showCoupons must
                            // handle both.
                            getMvpView().showCoupons(null);
                        }
                    }

                    @Override public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });

        getSubscriptions().add(subscription);
    }

    /**
     * Same flow as receiveCoupon but through chargeCouponData. The view again gets the passed-in
     * coupon on success and null on failure.
     */
    @Override public void exchangeCoupon(Coupon coupon) {
        Subscription subscription = couponService.chargeCouponData(coupon.getCid(), coupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    public void handleResponse(ResponseBody response) {
                        if (isViewAttached()) {
                            getMvpView().updateCoupon(coupon);
                        }
                    }

                    @Override public void call(ResponseBody response) {
                        handleResponse(response);
                    }
                }, new Action1<Throwable>() {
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

        getSubscriptions().add(subscription);
    }
}
