package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NewVersionResponse;

import okhttp3.y;

import retrofit2.b.f;
import retrofit2.b.s;

import rx.c_2;

public interface ServiceService {

    /**
     * Same path as filterText; only the bare newversion query fixed in the path selects the
     * version check.
     */
    @f(a = "/api/v1/services?newversion")
    c_2<NewVersionResponse> checkNewVersion();

    @f(a = "/api/v1/services")
    c_2<y> filterText(@TIMElem(a = "filter_text") String text);
}
