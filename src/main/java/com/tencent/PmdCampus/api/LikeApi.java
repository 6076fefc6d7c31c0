package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.LikedListResponse;
import com.tencent.PmdCampus.model.MeetTipsResponse;
import com.tencent.PmdCampus.model.User;

import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * likeUser sends a User body, while unlikeUser sends only uid as a query key on the same path. In
 * getLikedList, from fills start, length fills num and scope fills like.
 */
public interface LikeApi {
	
    @TIMAddFriendRequest(a = "/api/v1/likes")
    c_2<LikeResponse> likeUser(@a_2 User like_target);
    
    
    @b_2(a = "/api/v1/likes")
    c_2<okhttp3.y> unlikeUser(@TIMElem(a = "uid") String like_target);

    /**
     * 获取喜欢自己的人
	 * @param uid 自己
     */
    @f(a = "/api/v1/{uid}/likes")
    c_2<LikedListResponse> getLikedList(@TIMCustomElem(a = "uid") String uid, @TIMElem(a = "start") int from, @TIMElem(a = "num") int length, @TIMElem(a = "like") int scope);

    /**
     * 获取邂逅犯桃花信息
	 * @param uid 自己
     */
    @f(a = "/api/v1/{uid}/likes?who_has_liked_me&get_discovery_page=1")
    c_2<MeetTipsResponse> getMeetTips(@TIMCustomElem(a = "uid") String uid);
}
