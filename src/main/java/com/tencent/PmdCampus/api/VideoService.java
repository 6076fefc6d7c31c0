package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;

import retrofit2.b.f;

import rx.c_2;

/**
 * 视频相关组件
 */
public interface VideoService {
    /**
     * The path starts with /private rather than /api/v1, so it resolves from the host root.
     */
    @f(a = "/private/qcloud/micro_video_sig")
    c_2<SigResponse> getSig();
}
