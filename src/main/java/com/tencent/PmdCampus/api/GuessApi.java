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

	@o(a = "/api/v1/guesslikeusers?guess")
	c_2<GuessResultResponse> guessUser(@a_2 User request);

	/**
	 * Sends no body or parameters.
	 */
	@o(a = "/api/v1/guesslikeusers?draw")
	c_2<DrawResultResponse> drawGuessResult();

    /**
     * Paged by start and num.
     */
    @f(a = "/api/v1/{uid}/coupons")
    c_2<CouponResponse> getCoupons(@r(a = "uid") String uid,
                                   @s(a = "start") int start,
                                   @s(a = "num") int num);

    @f(a = "/api/v1/coupons/{cid}")
    c_2<Coupon> getCoupon(@r(a = "cid") String cid);

    @o(a = "/api/v1/coupons/{cid}?charge_call")
    c_2<okhttp3.y> chargeCoupon(@r(a = "cid") String cid, @a_2 Coupon request);

    @o(a = "/api/v1/coupons/{cid}?charge_data")
    c_2<okhttp3.y> chargeCouponData(@r(a = "cid") String cid, @a_2 Coupon request);

}
