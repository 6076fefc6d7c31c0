/*
 * Declares Retrofit calls that record a visitor and page through a user's visitors. Each is
 * returned as an Observable that is sent on subscription.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface VisitorApi {
    /**
     * 添加访客
     */
    @POST("/api/v1/visitors")
    Observable<ResponseBody> addVisitor(@Body final User visitor);

    /**
     * Pages with start and num; the uid goes into the path, not the query.
     */
    @GET("/api/v1/{uid}/visitors")
    Observable<UserListResponse> getVisitors(@Path("uid") final String uid,
                                    @Query("start") final int start,
                                    @Query("num") final int num);
}
