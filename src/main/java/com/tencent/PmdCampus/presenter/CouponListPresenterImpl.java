/*
 * Fetches coupons through a REST service and hands the results to the attached coupon view. Each
 * query runs its network call on the IO scheduler, delivers on the Android main thread, and
 * registers its Subscription with the base presenter's collection. Results reach the view only
 * while it is attached. On failure the error is logged and the view receives null instead of data,
 * so View implementations must handle null.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessLikeService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

public class CouponListPresenterImpl extends BasePresenterImpl<CouponListPresenter.View>
        implements CouponListPresenter {

    private GuessLikeService mGuessLikeService;

    /**
     * The context argument is not stored; the service comes from the application-wide instance.
     */
    public CouponListPresenterImpl(Context context){
        mGuessLikeService = CampusApplication.getCampusApplication().getRestfulService(GuessLikeService.class);
    }

    @Override
    public void queryCoupon(String couponType) {
        // Single-coupon query: success calls updateCoupon with the coupon and failure calls
        // updateCoupon(null), so one view method signals both outcomes.
        Subscription subscription = mGuessLikeService.queryCoupon(couponType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Coupon>() {
                    @Override
                    public void call(Coupon coupon) {
                        if(isViewAttached()){
                            getMvpView().updateCoupon(coupon);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().updateCoupon(null);
                        }

                    }
                });
        // Adding the subscription to getSubscriptions keeps this request with the presenter's
        // other subscriptions; without it, the base presenter would not hold this request.
        getSubscriptions().add(subscription);
    }

    @Override
    public void queryCoupons() {
        Subscription subscription = mGuessLikeService.queryCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponResponse>() {
                    @Override
                    public void call(CouponResponse couponResponse) {
                        if(isViewAttached()){
                            // The coupon list is passed on as returned, so a list-shaped response
                            // drives showCoupons rather than updateCoupon.
                            getMvpView().showCoupons(couponResponse.getCoupons());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().showCoupons(null);
                        }

                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void queryMyAllCoupons(String stateType, int offset, int num) {
        // Paged variant: stateType, offset and num are forwarded unchanged to the service, and the
        // page reaches showCoupons the same way it does in queryCoupons.
        Subscription subscription = mGuessLikeService.queryMyAllCoupons(stateType, offset, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CouponResponse>() {
                    @Override
                    public void call(CouponResponse couponResponse) {
                        if(isViewAttached()){
                            getMvpView().showCoupons(couponResponse.getCoupons());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().showCoupons(null);
                        }

                    }
                });
        getSubscriptions().add(subscription);
    }
}
