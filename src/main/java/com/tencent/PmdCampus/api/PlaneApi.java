package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PlaneNewsResponse;
import com.tencent.PmdCampus.model.PlaneSetting;
import com.tencent.PmdCampus.model.PlaneTips;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import rx.c_2;

/**
 * Most calls share /api/v1/planes and differ only by the query key, such as reject_msg versus
 * reject_all_msg, so keep each key exact.
 */
public interface PlaneApi {

    /**
     * This path lies outside /api/v1, unlike every other call here.
     */
    @f(a = "/api/add_plane_tips.json")
    c_2<PlaneTips> fetchPlaneTips();

    @TIMCallBack(a = "/api/v1/planes?reject_msg")
    c_2<okhttp3.y> rejectPlane(@a_2 AnswerPlainResponse response);

    @TIMAddFriendRequest(a = "/api/v1/planes")
    c_2<Plain> updatePlane(@a_2 Plain plain);

    @TIMCallBack(a = "/api/v1/planes?pickset")
    c_2<okhttp3.y> pickSetting(@a_2 PlaneSetting setting);

    @TIMCallBack(a = "/api/v1/planes/{planeid}?ignore")
    c_2<okhttp3.y> ignorePlane(@TIMCustomElem(a = "planeid") String planeId);

    @f(a = "/api/v1/planes?pick_one")
    c_2<Plain> pickOnePlane();

    @TIMCallBack(a = "/api/v1/planes/{planeid}?answer")
    c_2<AnswerPlainResponse> answerPlane(@TIMCustomElem(a = "planeid") String planeId);

    @TIMCallBack(a = "/api/v1/planes?reject_all_msg")
    c_2<okhttp3.y> rejectAllPlanes();

    @f(a = "/api/v1/planes?get_pickset")
    c_2<PlaneSetting> getPickSetting();

    @f(a = "/api/v1/planes?plane_news")
    c_2<PlaneNewsResponse> getPlaneNews();

}
