package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.UserTags;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.s;
import rx.c_2;

public interface TagService {
    /**
     * This returns a bare list of UserTags rather than a wrapper model, selected by the gender
     * value.
     */
    @f(a = "api/v1/tags")
    c_2<List<UserTags>> getTags(@TIMElem(a = "gender") int gender);
}
