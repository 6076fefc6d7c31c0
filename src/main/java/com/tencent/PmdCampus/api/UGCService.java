package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 用户接口
 */
public interface UGCService {
    /**
     * 获取屏蔽用户列表
     *
     * @param start
     * @param num
     * @return
     */
    @GET("api/v1/ugcs?shield_users")
    Observable<UserListResponse> getShieldUsers(@Query("start") int start,
                                         @Query("num") int num);

    /**
     * 对特定用户进行屏蔽
     *
     * @param body
     * @return
     * @PUT("api/v1/ugcs?shield_all")
     */
    @PUT("api/v1/ugcs?shield_all")
    Observable<ResponseBody> shieldUser(@Body UGCBody body);

    /**
     * 取消对用户的屏蔽
     *
     * @param body
     * @return
     */
    @PUT("/api/v1/ugcs?remove_shield_all")
    Observable<ResponseBody> removeShieldUser(@Body UGCBody body);

    /**
     * 屏蔽用户的某一个动态
     *
     * @param id
     * @param body
     * @return
     */
    @PUT("api/v1/ugcs/{id}?shield_one_ugc")
    Observable<ResponseBody> shieldTweet(@Path("id") String id,
                       @Body RecourceUGCBody body);

    /**
     * 屏蔽用户气泡
     * @param popoId
     * @return
     */
    @PUT("api/v1/ugcs/{popoid}?shield_popo")
    Observable<ResponseBody> shieldPopo(@Path("popoid") String popoId);


}
