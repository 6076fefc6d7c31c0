/*
 * Retrofit calls for faces: collecting one by numeric id, cancelling collection through a body,
 * listing a user's faces and creating one. Each returns an Observable of FaceResponse.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CancelCollectFace;
import com.tencent.PmdCampus.model.CreateFace;
import com.tencent.PmdCampus.model.FaceResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

public interface FaceApi {

    @PUT("/api/v1/face/{fid}?collect")
    Observable<FaceResponse> collectFace(@Path("fid") long fid);

    /**
     * Unlike collectFace, no id is in the path; what to cancel travels in the CancelCollectFace
     * body.
     */
    @PUT("/api/v1/face?cancel_collect")
    Observable<FaceResponse> cancelCollectFace(@Body CancelCollectFace cancelCollectFace);

    /**
     * 获取用户精选的表情们
     */
    @GET("/api/v1/{uid}/face")
    Observable<FaceResponse> getFaces(@Path("uid") String uid);

    @POST("/api/v1/face")
    Observable<FaceResponse> createFace(@Body CreateFace createFace);

}
