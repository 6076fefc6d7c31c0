package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CollegeResponse;
import com.tencent.PmdCampus.model.SchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

import retrofit2.b.f;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * Unlike the other services, these paths have no leading slash. Under standard relative URL
 * resolution, that keeps any path on the base URL.
 */
public interface SchoolService {
    @f(a = "api/v1/schools")
    c_2<SchoolResponse> getNearbySchools(@s(a = "lat") double lat, @s(a = "lng") double lng);

    @f(a = "api/v1/schools/{id}")
    c_2<UserSchool> getSchoolDetail(@r(a = "id") int id, @s(a = "get_bbs_page") int getBbsPage);

    /**
     * The id here is a String, while getSchoolDetail fills the same {id} segment from an int.
     */
    @f(a = "api/v1/schools/{id}/colleges")
    c_2<CollegeResponse> getSchoolColleges(@r(a = "id") String id, @s(a = "start") int start, @s(a = "num") int num);

    @f(a = "api/v1/schools")
    c_2<SchoolResponse> searchSchools(@s(a = "name") String schoolname, @s(a = "start") int start, @s(a = "num") int num);
}
