/*
 * One GET to a caller-supplied URL with a location query, returning the body as a String.
 */
package com.tencent.PmdCampus.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface MapService {
    @GET
    Observable<String> getLoacation(@Url String url,@Query("location") String location);
}
