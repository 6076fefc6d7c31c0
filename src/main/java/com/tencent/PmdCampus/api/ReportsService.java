package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ReportsBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 处理举报功能的接口
 */
public interface ReportsService {
    /**
     * @param reportsBody 对reportsBody进行封装
     * @POST("/api/v1/reports")
     */
    @POST("/api/v1/reports")
    Observable<ResponseBody> report(@Body ReportsBody reportsBody);
}
