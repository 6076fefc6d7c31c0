package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SendTweetResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.y;

import retrofit2.b.a_2;
import retrofit2.b.b;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;

import rx.c_2;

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

    @TIMAddFriendRequest(a = "api/v1/tweets")
    c_2<SendTweetResponse> createTweet(@a_2 Tweet tweet);

    /**
     * 获取动态列表
     *
     * @param ctime 该参数为query类型，必填
     * @param num   该参数为query类型，必填
     * @return
     * @GET("/api/v1/tweets")
     */

    @f(a = "/api/v1/tweets")
    c_2<TweetResponse> getPoiTweets(@TIMElem(a = "ctime") long ctime,
                                    @TIMElem(a = "creater") String creater,
                                    @TIMElem(a = "num") int num,
                                    @TIMElem(a = "nearby") int nearby,
                                    @TIMElem(a = "lat") float lat,
                                    @TIMElem(a = "lng") float lng);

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

    @f(a = "/api/v1/tweets")
    c_2<UserListResponse> getPoiUsers(@TIMElem(a = "uid") String uid,
                                      @TIMElem(a = "visittime") long visittime,
                                      @TIMElem(a = "num") int num,
                                      @TIMElem(a = "nearbyusers") int nearbyusers,
                                      @TIMElem(a = "lat") float lat,
                                      @TIMElem(a = "lng") float lng);

    /**
     * 获取单条动态信息
     *
     * @param id
     * @return
     * @GET("api/v1/tweets/{id}")
     */
    @f(a = "api/v1/tweets/{id}")
    c_2<Tweet> getTweetDetail(@TIMCustomElem(a = "id") String id);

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
    @f(a = "/api/v1/tweets?query_friends_tweets=1")
    c_2<TweetResponse> queryDynamicofFriendAndEachLike(
            @TIMElem(a = "ctime") long ctime,
            @TIMElem(a = "tweetid") String tweetid,
            @TIMElem(a = "num") int num,
            @TIMElem(a = "may_know_ctime") long may_know_ctime,
            @TIMElem(a = "may_know_tweetid") String may_know_tweetid);

    /**
     * 为动态点赞功能
     *
     * @param tweetid
     * @param thumb
     * @return
     */
    @TIMCallBack(a = "api/v1/tweets/{tweetid}")
    c_2<y> thumbTweet(
            @TIMCustomElem(a = "tweetid") String tweetid,
            @TIMElem(a = "thumb") String thumb
    );

    /**
     * 为动态取消赞
     *
     * @param tweetid
     * @param cancel_thumb
     * @return
     */
    @TIMCallBack(a = "api/v1/tweets/{tweetid}")
    c_2<y> unthumbTweet(
            @TIMCustomElem(a = "tweetid") String tweetid,
            @TIMElem(a = "cancel_thumb") String cancel_thumb
    );

    /**
     * 获取@我的动态列表
     *
     * @param start
     * @param tweetid
     * @param num
     * @return
     */
    @f(a = "api/v1/tweets")
    c_2<TweetResponse> queryFriendsTweets(@TIMElem(a = "query_friends_tweets") String start,
                                          @TIMElem(a = "ctime") long tweetid,
                                          @TIMElem(a = "tweetid") String num);

    /**
     * 请求推荐的动态列表
     *
     * @return
     */
    @f(a = "/api/v1/tweets?query_recommend_tweets")
    c_2<TweetResponse> queryRecommnetTweets();

    /**
     * 查看特定用户的动态列表
     *
     * @return
     */
    @f(a = "/api/v1/{uid}/tweets?new_type")
    c_2<TweetResponse> queryUserTweets(@TIMCustomElem(a = "uid") String uid,
                                        @TIMElem(a = "start") int start,
                                        @TIMElem(a = "num") int num);

    /**
     * 删除动态信息
     *
     * @param id
     * @return
     */
    @b(a = "api/v1/tweets/{id}")
    c_2<y> deleteTweet(@TIMCustomElem(a = "id") String id);

    /**
     * 广场内容推荐
     * 用点推荐内容不感兴趣
     */
    @TIMCallBack(a = "/api/v1/tweets/{tweetid}?not_interest")
    c_2<y> unLikeRecommnetTweets(@TIMCustomElem(a = "tweetid") String tweetid);


    /**
     * 减少系统推荐内容
     */
    @TIMCallBack(a = "/api/v1/tweets")
    c_2<y> tweet_less_mayknow(@TIMElem(a = "less_may_know") int num);
}
