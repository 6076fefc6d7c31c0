/*
 * Declares one Retrofit GET that fetches a SigResponse from a fixed private path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;

import retrofit2.http.GET;
import rx.Observable;

/**
 * 视频相关组件
 */
public interface VideoService {
    @GET("/private/qcloud/micro_video_sig")
    Observable<SigResponse> getSig();
}
