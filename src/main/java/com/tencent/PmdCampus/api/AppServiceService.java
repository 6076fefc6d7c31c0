/*
 * Declares two Retrofit GET calls on /api/v1/services; the newversion flag rides in the path
 * string, so getNewVersion sends no parameters.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NewVersionResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface AppServiceService {
    @GET("/api/v1/services")
    Observable<ResponseBody> getServices(@Query("filter_text") String filterText);

    @GET("/api/v1/services?newversion")
    Observable<NewVersionResponse> getNewVersion();
}
