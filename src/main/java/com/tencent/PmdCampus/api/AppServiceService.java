package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NewVersionResponse;

import okhttp3.y;
import retrofit2.b.f;
import retrofit2.b.s;
import rx.c_2;

public interface AppServiceService {
    @f(a = "/api/v1/services")
    c_2<y> getServices(@TIMElem(a = "filter_text") String filterText);

    /**
     * newversion is a bare flag in the path, so callers pass no arguments.
     */
    @f(a = "/api/v1/services?newversion")
    c_2<NewVersionResponse> getNewVersion();
}
