/*
 * Declares Retrofit endpoints for tweets: timelines, friend and user pages, posting, forwarding,
 * deleting, likes, likers and nearby visitors. Each method returns an RxJava Observable, and the
 * request is sent when it is subscribed. Several methods share one URL and verb, so only the body
 * type or the added query flag tells the requests apart.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.ForwardFeedBody;
import com.tencent.PmdCampus.model.ForwardPostBody;
import com.tencent.PmdCampus.model.ForwardTweetBody;
import com.tencent.PmdCampus.model.SendTweetResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Paths with a leading slash resolve from the host root of the Retrofit base URL. Paths without
 * one resolve under the base URL's own path, and both forms appear here.
 */
public interface TweetApi {
    /**
     * Sends the flag only as a query parameter; the PUT has no body.
     */
    @PUT("/api/v1/tweets")
    Observable<ResponseBody> setLessMayKnow(@Query("less_may_know") final int lessMayKnow);

    /**
     * The literal get_unread_num becomes a valueless query parameter, and Retrofit appends ctime
     * after it, e.g. ?get_unread_num&ctime=0.
     */
    @GET("/api/v1/tweets?get_unread_num")
    Observable<ResponseBody> getUnreadNum(@Query("ctime") final long ctime);

    /**
     * Primitive arguments are always sent, even as 0. creater is left out of the URL when null,
     * because Retrofit skips null query values.
     */
    @GET("/api/v1/tweets")
    Observable<TweetResponse> getTweets(@Query("ctime") final long ctime,
                               @Query("creater") final String creater,
                               @Query("num") final int num,
                               @Query("nearby") final int nearby,
                               @Query("lat") final float lat,
                               @Query("lng") final float lng);

    /**
     * 获取好友话题
     */
    @GET("/api/v1/tweets?query_friends_tweets=1")
    Observable<TweetResponse> getFriendTweetsPage(@Query("ctime") final long ctime,
                                         @Query("tweetid") final String tweetid,
                                         @Query("num") final int num,
                                         @Query("may_know_ctime") final long mayKnowCtime,
                                         @Query("may_know_tweetid") final String mayKnowTweetId);

    /**
     * postFeed, postTweet and forwardTweet all POST to this same URL, and only the serialized body
     * type differs between them.
     */
    @POST("/api/v1/tweets")
    Observable<CreatePoPoResponse> postFeed(@Body final ForwardFeedBody body);

    @POST("/api/v1/tweets")
    Observable<SendTweetResponse> postTweet(@Body final ForwardPostBody tweet);

    /**
     * 转发
     */
    @POST("/api/v1/tweets")
    Observable<SendTweetResponse> forwardTweet(@Body final ForwardTweetBody ftb);

    /**
     * Uses the same endpoint as the calls above but without the leading slash, so it resolves
     * relative to the base URL path.
     */
    @POST("api/v1/tweets")
    Observable<SendTweetResponse> publishTweet(@Body final Tweet tweet);

    /**
     * The tweet id is URL-encoded into the path segment.
     */
    @DELETE("api/v1/tweets/{id}")
    Observable<ResponseBody> deleteTweet(@Path("id") final String tid);

    /**
     * 获取单条话题
     *
     * @param tid     话题ID
     */
    @GET("api/v1/tweets/{id}")
    Observable<Tweet> getTweet(@Path("id") final String tid,
                      @Query("comment_num") final int comment);

    /**
     * 获取某个用户的话题
     */
    @GET("/api/v1/{uid}/tweets?new_type")
    Observable<TweetResponse> getUserTweets(@Path("uid") final String uid,
                                   @Query("start") final int start,
                                   @Query("num") final int num);

    /**
     * 获取话题点赞的人列表
     */
    @GET("/api/v1/tweets/{tweetid}?thumblist=1")
    Observable<UserListResponse> getThumbList(@Path("tweetid") final String tid,
                                     @Query("num") final int num,
                                     @Query("gret") final String gret);

    /**
     * @param lat 纬度
     * @param lng 经度
     */
    @GET("/api/v1/tweets")
    Observable<UserListResponse> getNearbyVisitors(@Query("uid") final String uid,
                                          @Query("visittime") final long visitTime,
                                          @Query("num") final int num,
                                          @Query("nearbyusers") final int nearbyUsers,
                                          @Query("lat") final float lat,
                                          @Query("lng") final float lng);

    /**
     * 获取好友话题
     */
    @GET("api/v1/tweets")
    Observable<TweetResponse> getFriendTweets(@Query("query_friends_tweets") final String timeline,
                                     @Query("ctime") final long ctime,
                                     @Query("tweetid") final String tid);

    /**
     * Liking and cancelThumb share this PUT URL and differ only in the query name, thumb or
     * cancel_thumb. A null type drops the parameter.
     */
    @PUT("api/v1/tweets/{tweetid}")
    Observable<ResponseBody> thumbTweet(@Path("tweetid") final String tid,
                    @Query("thumb") final String type);

    /**
     * 获取相册列表
     */
    @GET("/api/v1/{uid}/tweets?albums=1")
    Observable<TweetResponse> getUserAlbums(@Path("uid") final String uid,
                                   @Query("start") final int start,
                                   @Query("num") final int num);

    /**
     * 取消赞
     */
    @PUT("api/v1/tweets/{tweetid}")
    Observable<ResponseBody> cancelThumb(@Path("tweetid") final String tid,
                     @Query("cancel_thumb") final String type);
}
