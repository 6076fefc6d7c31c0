/*
 * Retrofit calls for planes: tips from a static JSON path, picking, answering, ignoring or
 * rejecting planes, posting one, reading and writing pick settings, and news. Most PUTs carry
 * their action as a query flag on a shared path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PlaneNewsResponse;
import com.tencent.PmdCampus.model.PlaneSetting;
import com.tencent.PmdCampus.model.PlaneTips;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import okhttp3.ResponseBody;
import rx.Observable;

public interface PlaneApi {

    @GET("/api/add_plane_tips.json")
    Observable<PlaneTips> fetchPlaneTips();

    @PUT("/api/v1/planes?reject_msg")
    Observable<ResponseBody> rejectPlane(@Body AnswerPlainResponse response);

    /**
     * Posts a Plain as the body and returns the server's Plain.
     */
    @POST("/api/v1/planes")
    Observable<Plain> updatePlane(@Body Plain plain);

    @PUT("/api/v1/planes?pickset")
    Observable<ResponseBody> pickSetting(@Body PlaneSetting setting);

    @PUT("/api/v1/planes/{planeid}?ignore")
    Observable<ResponseBody> ignorePlane(@Path("planeid") String planeId);

    @GET("/api/v1/planes?pick_one")
    Observable<Plain> pickOnePlane();

    /**
     * Sends a PUT with no body; the plane id in the path is the only input.
     */
    @PUT("/api/v1/planes/{planeid}?answer")
    Observable<AnswerPlainResponse> answerPlane(@Path("planeid") String planeId);

    /**
     * Has no id or body; the reject_all_msg flag alone selects the action.
     */
    @PUT("/api/v1/planes?reject_all_msg")
    Observable<ResponseBody> rejectAllPlanes();

    @GET("/api/v1/planes?get_pickset")
    Observable<PlaneSetting> getPickSetting();

    @GET("/api/v1/planes?plane_news")
    Observable<PlaneNewsResponse> getPlaneNews();

}
