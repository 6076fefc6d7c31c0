package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.y;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.r;
import retrofit2.b.s;

import rx.c_2;

/**
 * 用户接口
 */
public interface VisitorsService {
    /**
     * 获取访客列表接口
     *
     * @param uid
     * @param start
     * @param num
     * @return
     */
    @f(a = "/api/v1/{uid}/visitors")
    c_2<UserListResponse> queryVisitors(@TIMCustomElem(a = "uid") String uid,
                                         @TIMElem(a = "start") int start,
                                         @TIMElem(a = "num") int num);

    /**
     * 增加访客
     *
     * @param uid
     * @return
     */
    @TIMAddFriendRequest(a = "/api/v1/visitors")
    c_2<y> visite(@a_2 User uid);
}
