package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ConfigsResponse;

import retrofit2.b.f;
import rx.c_2;

/**
 * Takes no parameters; the response type alone defines the result.
 */
public interface ConfigApi {

    /**
     * 获取配置
     */
    @f(a = "/api/v1/configs")
    c_2<ConfigsResponse> getConfigs();

}
