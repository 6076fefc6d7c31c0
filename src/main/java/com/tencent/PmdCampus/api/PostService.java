/*
 * Retrofit declarations for the bbs post endpoints: lists of posts by feed, tag, topic, school,
 * user or distance, reading and editing single posts, and the follow, thumb, vote and
 * not-interested actions. Each method only describes a request, and the call goes out when the
 * returned Observable is subscribed. Lists decode into PostListResponse and single posts into
 * Posts, while most write actions return the undecoded ResponseBody. Paging uses either int start
 * and num or a String gret that is passed through unchanged.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NiceFlag;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.SearchTagsResponse;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.TopicResponse;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.model.Vote;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface PostService {
    @GET("/api/v1/bbs?query_tops")
    Observable<PostListResponse> getTopPosts();

    @GET("/api/v1/bbs?follow_list=1")
    Observable<PostListResponse> getFollowPosts(@Query("start") int start, @Query("num") int num);

    /**
     * getNewsPosts and getPostsByTag share this bare path and are told apart only by the
     * query_news or tag key they add; query_news, old2now and num are ints and always sent, while
     * a null gret or iret is dropped.
     */
    @GET("/api/v1/bbs")
    Observable<PostListResponse> getNewsPosts(@Query("query_news") int queryNews, @Query("old2now") int old2now, @Query("num") int num, @Query("gret") String gret, @Query("iret") String iret);

    @GET("/api/v1/bbs?query_vote")
    Observable<PostListResponse> getVotePosts(@Query("only_fix") int only_fix, @Query("num") int num, @Query("gret") String gret);

    /**
     * The long values are sent as decimal text, so score 5, lastreplytime 0, ctime 0, postid null
     * and num 10 give ?query_nearby_bbs=1&score=5&lastreplytime=0&ctime=0&num=10.
     */
    @GET("/api/v1/bbs?query_nearby_bbs=1")
    Observable<PostListResponse> getNearbyPosts(@Query("score") int score, @Query("lastreplytime") long lastreplytime, @Query("ctime") long ctime, @Query("postid") String postid, @Query("num") int num);

    @GET("/api/v1/bbs?get_school_bbs_v2")
    Observable<PostListResponse> getSchoolPosts(@Query("schoolid") int schoolId, @Query("gret") String gret);

    @POST("/api/v1/bbs")
    Observable<Posts> createPost(@Body Posts post);

    /**
     * uppv=1 is fixed in the path, so every fetch through getPost sends it.
     */
    @GET("/api/v1/bbs/{id}?uppv=1")
    Observable<Posts> getPost(@Path("id") String postId);

    @GET("/api/v1/bbs")
    Observable<PostListResponse> getPostsByTag(@Query("tag") String tag, @Query("start") int offset, @Query("num") int limit);

    /**
     * The timestamp goes out as the vote query value while the Vote object is serialized as the
     * body, so one PUT carries both.
     */
    @PUT("/api/v1/bbs/{postid}")
    Observable<ResponseBody> votePost(@Path("postid") String postId, @Query("vote") long timestamp, @Body Vote vote);

    @PUT("/api/v1/bbs/{id}?set_niceflag")
    Observable<ResponseBody> setNiceFlag(@Path("id") String id, @Body NiceFlag tag);

    @PUT("/api/v1/bbs/{postid}?edit_bbs_info")
    Observable<ResponseBody> updatePost(@Path("postid") String postId, @Body Posts post);

    @GET("/api/v1/bbs?query_topic_bbs")
    Observable<PostListResponse> getTopicPosts(@Query("topic") String topic, @Query("gret") String gret);

    @GET("/api/v1/bbs?schools_select")
    Observable<SelectSchoolResponse> getSelectSchools();

    @GET("/api/v1/bbs?see_more_news=1")
    Observable<PostListResponse> getMoreNewsPosts(@Query("old2now") int old2now, @Query("num") int num, @Query("gret") String gret);

    @GET("/api/v1/bbs?query_discuss")
    Observable<PostListResponse> getDiscussPosts(@Query("num") int num, @Query("gret") String gret);

    @DELETE("/api/v1/bbs/{postid}")
    Observable<ResponseBody> deletePost(@Path("postid") String postId);

    @GET("/api/v1/{uid}/bbs")
    Observable<PostListResponse> getUserPosts(@Path("uid") String uid, @Query("start") int start, @Query("num") int num);

    @GET("/api/v1/bbs/{postid}?thumblist=1")
    Observable<UserListResponse> getThumbList(@Path("postid") String postid, @Query("gret") String gret);

    /**
     * Same as getThumbList.
     */
    @GET("/api/v1/bbs/{postid}?thumblist=1")
    Observable<UserListResponse> getPostThumbList(@Path("postid") String postid, @Query("gret") String gret);

    /**
     * followPost and unfollowPost use the same PUT URL and differ only in the follow or unfollow
     * key; thumbPost and cancelThumbPost below pair up the same way.
     */
    @PUT("/api/v1/bbs/{postid}?follow")
    Observable<ResponseBody> followPost(@Path("postid") String postId);

    @GET("/api/v1/bbs?query_topics")
    Observable<TopicResponse> getTopics(@Query("gret") String gret, @Query("num") int num, @Query("get_recommend_topics") int recommend);

    @PUT("/api/v1/bbs/{postid}?unfollow")
    Observable<ResponseBody> unfollowPost(@Path("postid") String postId);

    /**
     * Unlike the list calls, this one decodes a single Posts object, with the tag sent as the
     * value of query_analysis.
     */
    @GET("/api/v1/bbs")
    Observable<Posts> getPostAnalysis(@Query("query_analysis") String tag);

    @GET("/api/v1/bbs?query_recommend")
    Observable<PostListResponse> getRecommendPosts(@Query("gret") String gret);

    @PUT("/api/v1/bbs/{postid}?not_interest=1")
    Observable<ResponseBody> markNotInterested(@Path("postid") String postId);

    @GET("/api/v1/bbs?query_topic_recommend_bbs")
    Observable<PostListResponse> getTopicRecommendPosts(@Query("topic") String topic);

    @GET("/api/v1/bbs?search_tags")
    Observable<SearchTagsResponse> searchTags(@Query("text") String text);

    @PUT("/api/v1/bbs/{postid}?thumb=1")
    Observable<ResponseBody> thumbPost(@Path("postid") String postId);

    @PUT("/api/v1/bbs/{postid}?cancel_thumb=1")
    Observable<ResponseBody> cancelThumbPost(@Path("postid") String postId);
}
