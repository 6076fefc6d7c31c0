/*
 * Declares two Retrofit GET calls on /api/v1/services, each returning an RxJava Observable that
 * sends its request once subscribed.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NewVersionResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface ServiceService {

    @GET("/api/v1/services?newversion")
    Observable<NewVersionResponse> checkNewVersion();

    /**
     * The text is sent as the filter_text query value, and the raw body comes back unparsed.
     */
    @GET("/api/v1/services")
    Observable<ResponseBody> filterText(@Query("filter_text") String text);
}
