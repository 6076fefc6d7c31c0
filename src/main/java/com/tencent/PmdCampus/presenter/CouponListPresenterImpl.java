package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessLikeService;
import com.tencent.PmdCampus.comm.utils.Logger;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;

import rx.a.b.a_2;
import rx.b.b;
import rx.j;

/**
 * Every query reports failure through the same view method as success, passing null, after logging
 * the error. The view must read null as a failed load.
 */
public class CouponListPresenterImpl extends BasePresenterImpl<CouponListPresenter.View>
        implements CouponListPresenter {

    private GuessLikeService mGuessLikeService;

    public CouponListPresenterImpl(Context context){
        mGuessLikeService = CampusApplication.getCampusApplication().getRestfulService(GuessLikeService.class);
    }

    @Override
    public void queryCoupon(String couponType) {
        // A single coupon goes to updateCoupon, or null on error.
        j subscription = mGuessLikeService.queryCoupon(couponType)
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<Coupon>() {
                    @Override
                    public void call(Coupon coupon) {
                        if(isViewAttached()){
                            getMvpView().updateCoupon(coupon);
                        }

                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().updateCoupon(null);
                        }

                    }
                });
        getSubscriptions().a(subscription);
    }

    @Override
    public void queryCoupons() {
        j subscription = mGuessLikeService.queryCoupons()
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<CouponResponse>() {
                    @Override
                    public void call(CouponResponse couponResponse) {
                        if(isViewAttached()){
                            getMvpView().showCoupons(couponResponse.getCoupons());
                        }

                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().showCoupons(null);
                        }

                    }
                });
        getSubscriptions().a(subscription);
    }

    @Override
    public void queryMyAllCoupons(String stateType, int offset, int num) {
        // Uses the same view callback as queryCoupons, so the view cannot tell which query
        // produced a list.
        j subscription = mGuessLikeService.queryMyAllCoupons(stateType, offset, num)
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<CouponResponse>() {
                    @Override
                    public void call(CouponResponse couponResponse) {
                        if(isViewAttached()){
                            getMvpView().showCoupons(couponResponse.getCoupons());
                        }

                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        Logger.e(throwable);
                        if(isViewAttached()){
                            getMvpView().showCoupons(null);
                        }

                    }
                });
        getSubscriptions().a(subscription);
    }
}
