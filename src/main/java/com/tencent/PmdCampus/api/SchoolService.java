/*
 * Retrofit calls for finding schools by location or name and reading one school and its colleges.
 * These paths have no leading slash, so Retrofit resolves them below the base URL's own path
 * rather than at the host root.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CollegeResponse;
import com.tencent.PmdCampus.model.SchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface SchoolService {
    @GET("api/v1/schools")
    Observable<SchoolResponse> getNearbySchools(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * Same as getNearbySchools.
     */
    @GET("api/v1/schools")
    Observable<SchoolResponse> nearbySchools(@Query("lat") double lat, @Query("lng") double lng);

    @GET("api/v1/schools/{id}")
    Observable<UserSchool> getSchoolDetail(@Path("id") int id, @Query("get_bbs_page") int getBbsPage);

    /**
     * The id is a String here but an int in getSchoolDetail.
     */
    @GET("api/v1/schools/{id}/colleges")
    Observable<CollegeResponse> getSchoolColleges(@Path("id") String id, @Query("start") int start, @Query("num") int num);

    @GET("api/v1/schools")
    Observable<SchoolResponse> searchSchools(@Query("name") String schoolname, @Query("start") int start, @Query("num") int num);
}
