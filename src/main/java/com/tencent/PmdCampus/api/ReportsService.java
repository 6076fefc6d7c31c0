package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ReportsBody;

import okhttp3.y;

import retrofit2.b.a_2;
import retrofit2.b.n;

import rx.c_2;

/**
 * 处理举报功能的接口
 */
public interface ReportsService {
    /**
     * @param reportsBody 对reportsBody进行封装
     * @POST("/api/v1/reports")
     */
    @TIMAddFriendRequest(a = "/api/v1/reports")
    c_2<y> report(@a_2 ReportsBody reportsBody);
}
