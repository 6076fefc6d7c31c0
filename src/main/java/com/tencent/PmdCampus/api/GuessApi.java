/*
 * Retrofit calls for two features. A guess game lists users, guesses one and draws the result,
 * while the coupon calls list a user's coupons by page, fetch one and charge it.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.CouponResponse;
import com.tencent.PmdCampus.model.DrawResultResponse;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.User;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface GuessApi {

	@GET("/api/v1/guesslikeusers")
	Observable<GuessLikeResponse> getGuessLikeUsers();

	@PUT("/api/v1/guesslikeusers?guess")
	Observable<GuessResultResponse> guessUser(@Body User request);

	/**
	 * Sends a PUT with no body; only the draw flag in the query selects the action.
	 */
	@PUT("/api/v1/guesslikeusers?draw")
	Observable<DrawResultResponse> drawGuessResult();

    @GET("/api/v1/{uid}/coupons")
    Observable<CouponResponse> getCoupons(@Path("uid") String uid,
                                   @Query("start") int start,
                                   @Query("num") int num);

    @GET("/api/v1/coupons/{cid}")
    Observable<Coupon> getCoupon(@Path("cid") String cid);

    @PUT("/api/v1/coupons/{cid}?charge_call")
    Observable<ResponseBody> chargeCoupon(@Path("cid") String cid, @Body Coupon request);

    /**
     * Same path and body as chargeCoupon; only the charge_data flag differs from charge_call.
     */
    @PUT("/api/v1/coupons/{cid}?charge_data")
    Observable<ResponseBody> chargeCouponData(@Path("cid") String cid, @Body Coupon request);

}
