/*
 * Retrofit endpoints for likes: POST a User to like, DELETE with the uid as a query to undo, and a
 * paged liked list for a user.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.LikedListResponse;
import com.tencent.PmdCampus.model.User;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LikeService {

    @DELETE("/api/v1/likes")
    Observable<ResponseBody> unLike(@Query("uid") String uid);

    @POST("/api/v1/likes")
    Observable<LikeResponse> like(@Body User likedUser);

    /**
     * The like integer is a plain query after start and num, so start=0, num=20, like=1 gives
     * ?start=0&num=20&like=1.
     */
    @GET("/api/v1/{uid}/likes")
    Observable<LikedListResponse> getLikedList(@Path("uid") String uid,
            @Query("start") int start,
            @Query("num") int num,
            @Query("like") int like);
}
