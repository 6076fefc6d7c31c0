/*
 * Fetches tags by gender code from a base-relative path and decodes the body straight into a List
 * of UserTags.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.UserTags;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface TagService {
    @GET("api/v1/tags")
    Observable<List<UserTags>> getTags(@Query("gender") int gender);
}
