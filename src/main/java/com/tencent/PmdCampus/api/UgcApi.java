/*
 * Declares Retrofit calls that list shielded users and shield or unshield UGC. Each returns an
 * Observable that sends its request on subscription.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface UgcApi {
    /**
     * 获取屏蔽的用户列表
     */
    @GET("api/v1/ugcs?shield_users")
    Observable<UserListResponse> getShieldedUsers(@Query("start") final int start,
                                         @Query("num") final int num);

    /**
     * 屏蔽全部 用户的UGC
     */
    @PUT("api/v1/ugcs?shield_all")
    Observable<ResponseBody> shieldAll(@Body final UGCBody body);

    /**
     * 屏蔽话题
     */
    @PUT("api/v1/ugcs/{popoid}?shield_popo")
    Observable<ResponseBody> shieldPopo(@Path("popoid") final String tid);

    /**
     * 屏蔽某个UGC
     */
    @PUT("api/v1/ugcs/{id}?shield_one_ugc")
    Observable<ResponseBody> shieldUgc(@Path("id") final String id, @Body final RecourceUGCBody body);

    /**
     * Takes the same UGCBody type as shieldAll but has a leading slash, so it resolves from the
     * host root rather than under the base URL path.
     */
    @PUT("/api/v1/ugcs?remove_shield_all")
    Observable<ResponseBody> removeShieldAll(@Body final UGCBody body);
}
