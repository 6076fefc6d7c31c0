/*
 * Declares one Retrofit GET that loads the configs as an Observable of ConfigsResponse.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ConfigsResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface ConfigsService {
    @GET("/api/v1/configs")
    Observable<ConfigsResponse> getConfigs();
}
