/*
 * Retrofit endpoints for the guess-like feature: fetching users and config, drawing, submitting a
 * guessed User, and querying coupons. Draw and guess are POSTs with only a flag in the URL, and
 * guess carries the chosen User as its body.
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
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GuessLikeService {

    @GET("/api/v1/guesslikeusers")
    Observable<GuessLikeResponse> getGuessLikeUsers();

    @GET("/api/v1/guesslikeusers?config")
    Observable<GuessLikeResponse> getGuessLikeConfig();

    @POST("/api/v1/guesslikeusers?draw")
    Observable<DrawResultResponse> draw();

    @POST("/api/v1/guesslikeusers?guess")
    Observable<GuessResultResponse> guessUser(@Body User targetUser);

    /**
     * Deprecated; queryMyAllCoupons below returns the same CouponResponse type, per user and
     * paged.
     */
    @Deprecated
    @GET("/api/v1/guesslikeusers?query_coupons")
    Observable<CouponResponse> queryCoupons();

    @GET("/api/v1/{uid}/coupons")
    Observable<CouponResponse> queryMyAllCoupons(@Path("uid") String uid,
            @Query("start") int start,
            @Query("num") int num);

    /**
     * Looks up one coupon by its id, encoded into the path.
     */
    @GET("/api/v1/coupons/{cid}")
    Observable<Coupon> queryCoupon(@Path("cid") String cid);
}
