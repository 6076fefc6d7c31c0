/*
 * Declares the Retrofit calls for user data: batch and single lookups, profile writes, matching
 * and search, friend, schoolmate and ranking lists, authentication help, and per-user BB items.
 * Each method returns an RxJava Observable from Retrofit's call adapter, so no request is sent
 * until a caller subscribes. Several calls share a path and differ only by a fixed flag in the
 * query string, as with apply_auth and edit_user_info. Paths without a leading slash resolve under
 * the base URL's path, while paths starting with a slash resolve from the host root, so the two
 * styles can reach different addresses if the base URL has a path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.model.HelpAuthResponse;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.User;

import java.util.List;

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
 * 用户接口
 */
public interface UserService {
    /**
     * Retrofit adds one uids parameter for each list element, so ["a","b"] is sent as
     * uids=a&uids=b. An empty list adds no uids parameter at all. The relative path resolves under
     * the base URL's path rather than from the host root.
     */
    @GET("api/v1/users?")
    Observable<BatchQueryUserResponse> batchQueryAllUser(@Query("uids") List<String> uid);

    /**
     * The only_return_head_and_job_auth_pass flag is fixed in the path, so it appears on every
     * call. The six flags are primitive ints, which cannot be null, so all six are always sent as
     * decimal text, for example get_tags=1 and get_tweets=0. There is no way to leave one out.
     * This differs from the String flags of getUserInfo, where Retrofit drops a null value from
     * the URL.
     */
    @GET("api/v1/users?&only_return_head_and_job_auth_pass")
    Observable<BatchQueryUserResponse> batchQueryUser(@Query("uids") List<String> uid,
                                               @Query("get_tags") int get_tags,
                                               @Query("get_recommend_desc") int get_recommend_desc,
                                               @Query("get_school_and_college") int get_school_and_college,
                                               @Query("get_tweets") int get_tweets,
                                               @Query("get_bb_num") int get_bb_num,
                                               @Query("get_topfan") int get_topfan);

    /**
     * 获取个人信息
     *
     * @param uid
     * @param lat
     * @param lng
     * @param get_newversion
     * @param get_mobile
     * @return
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUserInfo(@Path("uid") String uid,
                          @Query("lat") double lat,
                          @Query("lng") double lng,
                          @Query("get_newversion") String get_newversion,
                          @Query("get_mobile") String get_mobile);


    /**
     * 获取用户信息cgi
     *
     * @param uid
     * @return
     * @GET("api/v1/users/{uid}")
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUserInfo(@Path("uid") String uid);

    /**
     * 获取当前用户的uid，昵称，头像，学校信息
     * 获取特定用户的详细信息
     *
     * @param uid
     * @param get_user_info
     * @param get_tags
     * @param get_like
     * @param get_shield
     * @param get_common_desc
     * @param get_common_tags
     * @param get_tag_complete
     * @param get_tweets
     * @param get_im_friends
     * @param get_newversion
     * @param get_topfan
     * @param get_visit_num
     * @param get_mobile
     * @param get_bb_num
     * @return
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUserInfo(@Path("uid") String uid,
                          @Query("get_user_info") String get_user_info,
                          @Query("get_tags") String get_tags,
                          @Query("get_like") String get_like,
                          @Query("get_shield") String get_shield,
                          @Query("get_common_desc") String get_common_desc,
                          @Query("get_common_tags") String get_common_tags,
                          @Query("get_tag_complete") String get_tag_complete,
                          @Query("get_tweets") String get_tweets,
                          @Query("get_im_friends") String get_im_friends,
                          @Query("get_newversion") String get_newversion,
                          @Query("get_topfan") String get_topfan,
                          @Query("get_visit_num") String get_visit_num,
                          @Query("get_mobile") String get_mobile,
                          @Query("get_bb_num") String get_bb_num);

    /**
     * 向服务器发送当前用户的信息
     *
     * @param uid
     * @param user
     * @return
     */
    @POST("api/v1/users/{uid}")
    Observable<ResponseBody> postUserInfo(@Path("uid") String uid,
                        @Body User user);

    /**
     * Uses the same user path as updateUserInfo and differs only in the fixed apply_auth flag. The
     * User body is serialized by whatever converter the Retrofit instance is built with. The uid
     * is URL-encoded into the path, and a null uid makes Retrofit throw when the request is built.
     */
    @PUT("api/v1/users/{uid}?apply_auth")
    Observable<ResponseBody> putUserInfo(@Path("uid") String uid,
                       @Body User user);

    /**
     * This call matches putUserInfo except that the query flag is edit_user_info. Because the flag
     * is the only difference, calling the wrong method sends the same body under the other flag
     * without any compile-time error.
     */
    @PUT("api/v1/users/{uid}?edit_user_info")
    Observable<ResponseBody> updateUserInfo(@Path("uid") String uid,
                          @Body User body);

    /**
     * 匹配中的几个接口
     *
     * @param gender
     * @param school
     * @param college
     * @param home_province
     * @param home_city
     * @param have_seen
     * @return
     */
    @GET("api/v1/users?query_match")
    Observable<QueryMatchResponse> recommendFriends(@Query("gender") int gender,
                                             @Query("school") int school,
                                             @Query("college") int college,
                                             @Query("homeprovince") String home_province,
                                             @Query("homecity") String home_city,
                                             @Query("i_have_seen") String have_seen);

    /**
     * 搜索用户接口
     *
     * @param name_search
     * @param start
     * @param num
     * @return
     */
    @GET("api/v1/users")
    Observable<BatchQueryUserResponse> searchUserInfo(@Query("namesearch") String name_search,
                                               @Query("start") int start,
                                               @Query("num") int num);

    /**
     * IM同学列表接口
     *
     * @param uid
     * @param start
     * @param num
     * @param query_comm_friends
     * @return
     */
    @GET("api/v1/users/{uid}?get_im_friends_with_interface")
    Observable<FriendListRespone> getImFriends(@Path("uid") String uid,
                                        @Query("start") int start,
                                        @Query("num") int num,
                                        @Query("get_comm_friends") String query_comm_friends);

    /**
     * 获取注册验证校友列表
     *
     * @return
     */
    @GET("/api/v1/users?query_may_know=1")
    Observable<BatchQueryUserResponse> query_may_know();

    /**
     * 请求人气排行榜
     */
    @GET("/api/v1/users?query_like_rank=1")
    Observable<RecommendResponse> getLikeRank(@Query("num") int num,
                                       @Query("gender") int gender);

    /**
     * 屏蔽推荐校友
     *
     * @param removeFromMayKnow
     * @return
     */
    @PUT("/api/v1/users?")
    Observable<ResponseBody> shield_may_know(@Query("remove_from_may_know") String removeFromMayKnow);

    /**
     * 获取新生列表
     *
     * @param start
     * @param num
     * @return
     */
    @GET("/api/v1/users?new_mate=1")
    Observable<RecommendResponse> getNewStudents(@Query("start") int start,
                                          @Query("num") int num);

    /**
     * 获取同校友列表
     *
     * @param boy_start
     * @param girl_start
     * @param num
     * @return
     */
    @GET("/api/v1/users?query_school_mate=1")
    Observable<RecommendResponse> getSchoolMate(@Query("boy_start") int boy_start,
                                         @Query("girl_start") int girl_start,
                                         @Query("num") int num);

    /**
     * 拉取为我认证列表
     */
    @GET("/api/v1/users?query_help_auth_users")
    Observable<BatchQueryUserResponse> listAuthableClassMates(@Query("start") int start,
                                                       @Query("num") int num);

    /**
     * 帮同学认证
     */
    @PUT("/api/v1/users?help_user_auth")
    Observable<HelpAuthResponse> helpAuth(@Body User body);

    /**
     * 获取同兴趣校友列表
     *
     * @param boy_start
     * @param girl_start
     * @param num
     * @return
     */
    @GET("/api/v1/users?query_same_interest_mate=1")
    Observable<RecommendResponse> getInterestMate(@Query("boy_start") int boy_start,
                                           @Query("girl_start") int girl_start,
                                           @Query("num") int num);

    /**
     * 请求误认证弹框权限
     */
    @PUT("/api/v1/users?invite_user_auth")
    Observable<ResponseBody> invateUserAuth(@Body User body);


    /******************************************************************
     * 气泡相关
     ******************************************************************/
    @POST("/api/v1/users/{uid}/bb")
    Observable<ResponseBody> addBB(@Path("uid") String uid,
                 @Body BB body
    );

    /**
     * Both uid and id replace segments of the path, and Retrofit URL-encodes each value by
     * default. For example, uid "u1" and id "b2" give /api/v1/users/u1/bb/b2. A null for either
     * argument makes Retrofit throw when the request is built rather than sending a partial path.
     * The leading slash resolves this path from the host root.
     */
    @DELETE("/api/v1/users/{uid}/bb/{id}")
    Observable<ResponseBody> deleteBB(@Path("uid") String uid,
                    @Path("id") String id
    );

    /********************* 气泡列表*************************/
    @GET("/api/v1/users/{uid}/bb")
    Observable<BBResponse> getBBList(@Path("uid") String uid,
                              @Query("subtype") int subtype,
                              @Query("start") int start,
                              @Query("num") int num
    );

    /**
     * Overloads the earlier getBBList with an extra sort value, and Java picks the overload by
     * argument list. Retrofit skips a null query value, so passing null for desc sends the same
     * query as the shorter overload. A non-null value is sent as sort=<value>, ahead of subtype,
     * start and num.
     */
    @GET("/api/v1/users/{uid}/bb")
    Observable<BBResponse> getBBList(@Path("uid") String uid,
                              @Query("sort") String desc,
                              @Query("subtype") int subtype,
                              @Query("start") int start,
                              @Query("num") int num
    );

}
