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
    c_2<SchoolResponse> getNearbySchools(@TIMElem(a = "lat") double lat, @TIMElem(a = "lng") double lng);

    @f(a = "api/v1/schools/{id}")
    c_2<UserSchool> getSchoolDetail(@TIMCustomElem(a = "id") int id, @TIMElem(a = "get_bbs_page") int getBbsPage);

    /**
     * The id here is a String, while getSchoolDetail fills the same {id} segment from an int.
     */
    @f(a = "api/v1/schools/{id}/colleges")
    c_2<CollegeResponse> getSchoolColleges(@TIMCustomElem(a = "id") String id, @TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    @f(a = "api/v1/schools")
    c_2<SchoolResponse> searchSchools(@TIMElem(a = "name") String schoolname, @TIMElem(a = "start") int start, @TIMElem(a = "num") int num);
}
