package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.User;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * The two coupon charge calls differ only by charge_call or charge_data in the query, and both
 * send a Coupon body.
 */
public interface GuessApi {

	@f(a = "/api/v1/guesslikeusers")
	c_2<GuessLikeResponse> getGuessLikeUsers();

	@TIMCallBack(a = "/api/v1/guesslikeusers?guess")
	c_2<GuessResultResponse> guessUser(@a_2 User request);

	/**
	 * Sends no body or parameters.
	 */
	@TIMCallBack(a = "/api/v1/guesslikeusers?draw")
	c_2<DrawResultResponse> drawGuessResult();

    /**
     * Paged by start and num.
     */
    @f(a = "/api/v1/{uid}/coupons")
    c_2<CouponResponse> getCoupons(@TIMCustomElem(a = "uid") String uid,
                                   @TIMElem(a = "start") int start,
                                   @TIMElem(a = "num") int num);

    @f(a = "/api/v1/coupons/{cid}")
    c_2<Coupon> getCoupon(@TIMCustomElem(a = "cid") String cid);

    @TIMCallBack(a = "/api/v1/coupons/{cid}?charge_call")
    c_2<okhttp3.y> chargeCoupon(@TIMCustomElem(a = "cid") String cid, @a_2 Coupon request);

    @TIMCallBack(a = "/api/v1/coupons/{cid}?charge_data")
    c_2<okhttp3.y> chargeCouponData(@TIMCustomElem(a = "cid") String cid, @a_2 Coupon request);

}
