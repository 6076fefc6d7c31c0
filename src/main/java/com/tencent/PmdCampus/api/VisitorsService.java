package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 用户接口
 */
public interface VisitorsService {
    /**
     * 获取访客列表接口
     *
     * @param uid
     * @param start
     * @param num
     * @return
     */
    @GET("/api/v1/{uid}/visitors")
    Observable<UserListResponse> queryVisitors(@Path("uid") String uid,
                                         @Query("start") int start,
                                         @Query("num") int num);

    /**
     * 增加访客
     *
     * @param uid
     * @return
     */
    @POST("/api/v1/visitors")
    Observable<ResponseBody> visite(@Body User uid);
}
