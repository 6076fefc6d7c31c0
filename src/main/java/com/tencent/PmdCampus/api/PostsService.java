/*
 * Retrofit endpoints for bbs posts: the home feed, hot and school lists, followed and per-user
 * lists, detail, delete, follow, unfollow and create. Hot and school lists take niceflag,
 * lastreplytime, ctime, postid and num rather than a start offset, while the followed and per-user
 * lists page by start and num.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.HomeBbsResponse;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PostsService {
    @GET("/api/v1/bbs?get_home_bbs")
    Observable<HomeBbsResponse> getHomeBbs();

    /**
     * The primitive arguments can't be null, so they are always sent, and Retrofit leaves out only
     * a null postid.
     */
    @GET("/api/v1/bbs?get_hot_bbs=1")
    Observable<PostListResponse> getHotBbs(@Query("niceflag") int niceflag,
                                           @Query("lastreplytime") long lastreplytime,
                                           @Query("ctime") long ctime,
                                           @Query("postid") String postid,
                                           @Query("num") int num);

    @GET("/api/v1/bbs?get_school_bbs=1")
    Observable<PostListResponse> getSchoolBbs(@Query("niceflag") int niceflag,
                                              @Query("lastreplytime") long lastreplytime,
                                              @Query("ctime") long ctime,
                                              @Query("postid") String postid,
                                              @Query("num") int num);

    @GET("/api/v1/bbs?follow_list=1")
    Observable<PostListResponse> getMyFollowBbs(
            @Query("start") int start,
            @Query("num") int num);

    @GET("/api/v1/{uid}/bbs")
    Observable<PostListResponse> getUserBbs(@Path("uid") String uid,
                                            @Query("start") int start,
                                            @Query("num") int num);


    @GET("/api/v1/bbs/{id}?uppv=1")
    Observable<Posts> queryPostsDetail(@Path("id") String id);

    @DELETE("/api/v1/bbs/{postid}")
    Observable<ResponseBody> deletePostDetail(@Path("postid") String postid);

    /**
     * Follow and unfollow differ only in the flag after the encoded post id, and both are PUTs
     * with no body.
     */
    @PUT("/api/v1/bbs/{postid}?follow")
    Observable<ResponseBody> follow(@Path("postid") String postid);
    @PUT("/api/v1/bbs/{postid}?unfollow")
    Observable<ResponseBody> unfollow(@Path("postid") String postid);

    /**
     * Posts the Posts object as its body and returns the raw ResponseBody rather than a parsed
     * Posts.
     */
    @POST("/api/v1/bbs")
    Observable<ResponseBody> createBbs(@Body Posts posts);
}
