package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CancelCollectFace;
import com.tencent.PmdCampus.model.CreateFace;
import com.tencent.PmdCampus.model.FaceResponse;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import rx.c_2;

/**
 * fid is a long in the path.
 */
public interface FaceApi {

    @TIMCallBack(a = "/api/v1/face/{fid}?collect")
    c_2<FaceResponse> collectFace(@TIMCustomElem(a = "fid") long fid);

    /**
     * This call takes its target from the body, not the path.
     */
    @TIMCallBack(a = "/api/v1/face?cancel_collect")
    c_2<FaceResponse> cancelCollectFace(@a_2 CancelCollectFace cancelCollectFace);

    /**
     * 获取用户精选的表情们
     */
    @f(a = "/api/v1/{uid}/face")
    c_2<FaceResponse> getFaces(@TIMCustomElem(a = "uid") String uid);

    /**
     * Shares the /api/v1/face path with cancelCollectFace.
     */
    @TIMAddFriendRequest(a = "/api/v1/face")
    c_2<FaceResponse> createFace(@a_2 CreateFace createFace);

}
