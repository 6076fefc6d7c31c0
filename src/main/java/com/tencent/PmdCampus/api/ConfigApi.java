/*
 * One Retrofit call that fetches the configuration as an RxJava Observable.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ConfigsResponse;

import retrofit2.http.GET;
import rx.Observable;

public interface ConfigApi {

    /**
     * 获取配置
     */
    @GET("/api/v1/configs")
    Observable<ConfigsResponse> getConfigs();

}
