/*
 * Retrofit calls to like a user, unlike one, page through a user's likes and fetch meet tips.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.LikedListResponse;
import com.tencent.PmdCampus.model.MeetTipsResponse;
import com.tencent.PmdCampus.model.User;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface LikeApi {
	
    @POST("/api/v1/likes")
    Observable<LikeResponse> likeUser(@Body User like_target);
    
    
    /**
     * Unlike likeUser, the target travels as the uid query value, and no body is sent.
     */
    @DELETE("/api/v1/likes")
    Observable<ResponseBody> unlikeUser(@Query("uid") String like_target);

    /**
     * 获取喜欢自己的人
	 * @param uid 自己
     */
    @GET("/api/v1/{uid}/likes")
    Observable<LikedListResponse> getLikedList(@Path("uid") String uid, @Query("start") int from, @Query("num") int length, @Query("like") int scope);

    /**
     * 获取邂逅犯桃花信息
	 * @param uid 自己
     */
    @GET("/api/v1/{uid}/likes?who_has_liked_me&get_discovery_page=1")
    Observable<MeetTipsResponse> getMeetTips(@Path("uid") String uid);
}
