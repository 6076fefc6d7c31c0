package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RecourceUGCBody;
import com.tencent.PmdCampus.model.UGCBody;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.y;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;

import rx.c_2;

/**
 * 用户接口
 */
public interface UGCService {
    /**
     * 获取屏蔽用户列表
     *
     * @param start
     * @param num
     * @return
     */
    @f(a = "api/v1/ugcs?shield_users")
    c_2<UserListResponse> getShieldUsers(@TIMElem(a = "start") int start,
                                         @TIMElem(a = "num") int num);

    /**
     * 对特定用户进行屏蔽
     *
     * @param body
     * @return
     * @PUT("api/v1/ugcs?shield_all")
     */
    @TIMCallBack(a = "api/v1/ugcs?shield_all")
    c_2<y> shieldUser(@a_2 UGCBody body);

    /**
     * 取消对用户的屏蔽
     *
     * @param body
     * @return
     */
    @TIMCallBack(a = "/api/v1/ugcs?remove_shield_all")
    c_2<y> removeShieldUser(@a_2 UGCBody body);

    /**
     * 屏蔽用户的某一个动态
     *
     * @param id
     * @param body
     * @return
     */
    @TIMCallBack(a = "api/v1/ugcs/{id}?shield_one_ugc")
    c_2<y> shieldTweet(@TIMCustomElem(a = "id") String id,
                       @a_2 RecourceUGCBody body);

    /**
     * 屏蔽用户气泡
     * @param popoId
     * @return
     */
    @TIMCallBack(a = "api/v1/ugcs/{popoid}?shield_popo")
    c_2<y> shieldPopo(@TIMCustomElem(a="popoid") String popoId);


}
