package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SendTweetResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 动态接口
 */
public interface TweetsService {
    /**
     * 发布动态信息
     *
     * @param tweet json包裹,body处包裹了json，
     *              因此不需要类似@Field,@Filter等的注解了
     * @return
     * @POST("api/v1/tweets")
     */

    @POST("api/v1/tweets")
    Observable<SendTweetResponse> createTweet(@Body Tweet tweet);

    /**
     * 获取动态列表
     *
     * @param ctime 该参数为query类型，必填
     * @param num   该参数为query类型，必填
     * @return
     * @GET("/api/v1/tweets")
     */

    @GET("/api/v1/tweets")
    Observable<TweetResponse> getPoiTweets(@Query("ctime") long ctime,
                                    @Query("creater") String creater,
                                    @Query("num") int num,
                                    @Query("nearby") int nearby,
                                    @Query("lat") float lat,
                                    @Query("lng") float lng);

    /**
     * 获取附近的用户列表
     *
     * @param uid
     * @param visittime
     * @param num
     * @param nearbyusers
     * @param lat
     * @param lng
     * @return
     */

    @GET("/api/v1/tweets")
    Observable<UserListResponse> getPoiUsers(@Query("uid") String uid,
                                      @Query("visittime") long visittime,
                                      @Query("num") int num,
                                      @Query("nearbyusers") int nearbyusers,
                                      @Query("lat") float lat,
                                      @Query("lng") float lng);

    /**
     * 获取单条动态信息
     *
     * @param id
     * @return
     * @GET("api/v1/tweets/{id}")
     */
    @GET("api/v1/tweets/{id}")
    Observable<Tweet> getTweetDetail(@Path("id") String id);

    /**
     * 获取当前用户好友的动态列表以及当前用户对用户的点赞列表
     *
     * @param ctime
     * @param tweetid
     * @param num
     * @param may_know_ctime
     * @param may_know_tweetid
     * @return
     * @GET("/api/v1/tweets?query_friends_tweets=1")
     */
    @GET("/api/v1/tweets?query_friends_tweets=1")
    Observable<TweetResponse> queryDynamicofFriendAndEachLike(
            @Query("ctime") long ctime,
            @Query("tweetid") String tweetid,
            @Query("num") int num,
            @Query("may_know_ctime") long may_know_ctime,
            @Query("may_know_tweetid") String may_know_tweetid);

    /**
     * 为动态点赞功能
     *
     * @param tweetid
     * @param thumb
     * @return
     */
    @PUT("api/v1/tweets/{tweetid}")
    Observable<ResponseBody> thumbTweet(
            @Path("tweetid") String tweetid,
            @Query("thumb") String thumb
    );

    /**
     * 为动态取消赞
     *
     * @param tweetid
     * @param cancel_thumb
     * @return
     */
    @PUT("api/v1/tweets/{tweetid}")
    Observable<ResponseBody> unthumbTweet(
            @Path("tweetid") String tweetid,
            @Query("cancel_thumb") String cancel_thumb
    );

    /**
     * 获取@我的动态列表
     *
     * @param start
     * @param tweetid
     * @param num
     * @return
     */
    @GET("api/v1/tweets")
    Observable<TweetResponse> queryFriendsTweets(@Query("query_friends_tweets") String start,
                                          @Query("ctime") long tweetid,
                                          @Query("tweetid") String num);

    /**
     * 请求推荐的动态列表
     *
     * @return
     */
    @GET("/api/v1/tweets?query_recommend_tweets")
    Observable<TweetResponse> queryRecommnetTweets();

    /**
     * 查看特定用户的动态列表
     *
     * @return
     */
    @GET("/api/v1/{uid}/tweets?new_type")
    Observable<TweetResponse> queryUserTweets(@Path("uid") String uid,
                                        @Query("start") int start,
                                        @Query("num") int num);

    /**
     * 删除动态信息
     *
     * @param id
     * @return
     */
    @DELETE("api/v1/tweets/{id}")
    Observable<ResponseBody> deleteTweet(@Path("id") String id);

    /**
     * 广场内容推荐
     * 用点推荐内容不感兴趣
     */
    @PUT("/api/v1/tweets/{tweetid}?not_interest")
    Observable<ResponseBody> unLikeRecommnetTweets(@Path("tweetid") String tweetid);


    /**
     * 减少系统推荐内容
     */
    @PUT("/api/v1/tweets")
    Observable<ResponseBody> tweet_less_mayknow(@Query("less_may_know") int num);
}
