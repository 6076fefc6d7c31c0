/*
 * Declares Retrofit endpoints under /api/v1/planes for creating, picking up, answering and
 * ignoring a plane, rejecting one or all messages and reading a pick total, plus a GET of a tips
 * JSON file. Each method returns an RxJava Observable, so the request is made when a caller
 * subscribes.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PlaneTips;
import com.tencent.PmdCampus.model.PlaneTotalResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface AirPlainService {

    @POST("/api/v1/planes")
    Observable<Plain> createAirPlain(@Body Plain plain);

    @PUT("/api/v1/planes/{planeid}?ignore")
    Observable<ResponseBody> ignorePlain(@Path("planeid") String plainId);

    @PUT("/api/v1/planes/{planeid}?answer")
    Observable<AnswerPlainResponse> answerPlain(@Path("planeid") String planeId);

    /**
     * Takes as its body the same AnswerPlainResponse type that answerPlain returns, and no plane
     * id goes in the path.
     */
    @PUT("/api/v1/planes?reject_msg")
    Observable<ResponseBody> rejectMsg(@Body AnswerPlainResponse answerPlainResponse);

    @GET("/api/v1/planes?pick_one")
    Observable<Plain> pickUpPlain();

    @PUT("/api/v1/planes?reject_all_msg")
    Observable<ResponseBody> rejectAllMsg();

    @GET("/api/v1/planes?pick_total")
    Observable<PlaneTotalResponse> getPlaneTotal();

    @GET("/api/add_plane_tips.json")
    Observable<PlaneTips> randomTips();
}
