/*
 * Posts a ReportsBody, serialized by the Retrofit converter, to /api/v1/reports and returns the
 * undecoded response body.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ReportsBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;
import rx.Observable;

public interface ReportService {
    @POST("/api/v1/reports")
    Observable<ResponseBody> submitReport(@Body ReportsBody report);
}
