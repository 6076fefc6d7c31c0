/*
 * Declares Retrofit endpoints for users: profile reads and edits, search, batch lookups,
 * recommendation lists, friend lists, authentication requests and bb messages. Each method returns
 * an RxJava Observable whose request is sent on subscription. Most calls target api/v1/users or
 * api/v1/users/{uid}, and they are told apart only by a literal flag in the path or by the query
 * parameters they add. Paging takes start and num, boy_start and girl_start for split lists, or
 * num with a String gret in querySchoolMates.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.FriendListRespone;
import com.tencent.PmdCampus.model.HelpAuthResponse;
import com.tencent.PmdCampus.model.Location;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.TipsResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import java.util.List;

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
 * Retrofit omits null query values, so optional String flags such as those of getUserDetails drop
 * out of the URL when null. int and double parameters are always sent, even as 0. A List argument
 * such as uids in getUsersByIds repeats the key once per element, e.g. uids=a&uids=b.
 * removeFromMayKnow instead takes all ids as a single String. Where a path ends in a bare ? or
 * holds literal flags, Retrofit appends the annotated queries after that text.
 */
public interface UserApi {
    /**
     * 查询你可能想认识的人
     * 可能你认识
     */
    @GET("/api/v1/users?query_may_know=1")
    Observable<BatchQueryUserResponse> getMayKnowUsers();

    /**
     * 获取上榜榜单列表
     */
    @GET("/api/v1/users")
    Observable<RecommendResponse> getRankedUsers(@Query("week_gifts_rank") final int week_gifts_rank);

    /**
     * 获取学生认证列表
     */
    @GET("/api/v1/users?query_help_auth_users")
    Observable<BatchQueryUserResponse> getHelpAuthUsers(@Query("start") final int start,
                                            @Query("num") final int num);

    /**
     * 获取同校的人
     */
    @GET("/api/v1/users?query_school_mate=1")
    Observable<RecommendResponse> getSchoolMates(@Query("boy_start") final int boy_start,
                                        @Query("girl_start") final int girl_start,
                                        @Query("num") final int num);

    /**
     * 获取 --同校认识的人
     */
    @GET("/api/v1/users?")
    Observable<UserListResponse> querySchoolMates(@Query("query_school_mate_v2") final int flag,
                                         @Query("school") final int school,
                                         @Query("num") final int num,
                                         @Query("gret") final String gret,
                                         @Query("key") final String key);

    /**
     * 找基友
     */
    @GET("api/v1/users?query_match")
    Observable<QueryMatchResponse> queryMatch(final @Query("gender") int gender,
                                     final @Query("school") int school,
                                     final @Query("college") int college,
                                     final @Query("homeprovince") String province,
                                     final @Query("homecity") String city,
                                     final @Query("i_have_seen") String iHaveSeen);

    /**
     * 提交定位权限
     */
    @PUT("/api/v1/users?lbs_auth")
    Observable<ResponseBody> submitLocationAuth(@Body final Location location);

    /**
     * 邀请用户认证
     */
    @PUT("/api/v1/users?invite_user_auth")
    Observable<ResponseBody> inviteUserAuth(@Body final User users);

    /**
     * 获取个人信息接口
     *
     * @param uid 用户id
     * @return 该用户信息
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUser(@Path("uid") final String uid);

    /**
     * @param lat 纬度
     * @param lng  经度
     * @param getMobile 是否需要手机号码信息
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUserWithLocation(@Path("uid") final String uid,
                                @Query("lat") final double lat,
                                @Query("lng") final double lng,
                                @Query("get_newversion") final String getNewVersion,
                                @Query("get_mobile") final String getMobile,
                                @Query("get_tags") final String getTags);

    /**
     *
     * 搜索
     * @param namesearch  名字
     * @param start  开始
     * @param num   个数
     */
    @GET("api/v1/users")
    Observable<BatchQueryUserResponse> searchUsers(@Query("namesearch") final String namesearch,
                                           @Query("start") final int start,
                                           @Query("num") final int num);

    /**
     * 获取bb消息列表
     */
    @GET("/api/v1/users/{uid}/bb")
    Observable<BBResponse> getUserBbList(@Path("uid") final String uid,
                                @Query("subtype") final int subtype,
                                @Query("start") final int start,
                                @Query("num") final int num);

    /**
     * 获取好友列表
     * @param get_comm_friends 是否需要共同好友
     * @return  好友列表
     */
    @GET("api/v1/users/{uid}?get_im_friends_with_interface")
    Observable<FriendListRespone> getFriendList(@Path("uid") final String uid,
                                       @Query("start") final int start,
                                       @Query("num") final int num,
                                       @Query("get_comm_friends") final String get_comm_friends
    );

    /**
     * 发送一条bb消息
     */
    @POST("/api/v1/users/{uid}/bb")
    Observable<ResponseBody> postBb(@Path("uid") final String uid,
                         @Body final BB bb);

    /**
     * 申请权限信息
     */
    @PUT("api/v1/users/{uid}?apply_auth")
    Observable<ResponseBody> applyAuth(@Path("uid") final String uid,
                   @Body final User user);

    /**
     * 删除一条bb消息
     */
    @DELETE("/api/v1/users/{uid}/bb/{id}")
    Observable<ResponseBody> deleteBb(@Path("uid") final String uid,
                  @Path("id") final String id);

    /**
     * Uses the same URL and paging parameters as getUserBbList and adds sort. Passing null for
     * sort leaves it out, which makes the request identical to getUserBbList with the same
     * subtype, start and num. The uid is URL-encoded into the path. This path has a leading slash,
     * so it resolves from the host root, while getUser and getUserDetails have none and resolve
     * under the base URL path.
     */
    @GET("/api/v1/users/{uid}/bb")
    Observable<BBResponse> getSortedUserBbs(@Path("uid") final String uid,
                                   @Query("sort") final String sort,
                                   @Query("subtype") final int subtype,
                                   @Query("start") final int start,
                                   @Query("num") final int num);

    /**
     * 获取用户详细信息
     */
    @GET("api/v1/users/{uid}")
    Observable<User> getUserDetails(@Path("uid") final String uid,
                           @Query("get_user_info") final String getUserInfo, //是否需要用户的个人信息
                           @Query("get_tags") final String getTags,//是否需要标签
                           @Query("get_like") final String getLike,
                           @Query("get_shield") final String getShield, //获取用户屏蔽信息
                           @Query("get_common_desc") final String getCommonDesc,
                           @Query("get_common_tags") final String getCommonTags, // 对方和自己共同的标签
                           @Query("get_tag_complete") final String getTagComplete,
                           @Query("get_tweets") final String getTweets,//个人动态
                           @Query("get_im_friends") final String getImFriends,// 好友名单
                           @Query("get_newversion") final String getNewVersion,
                           @Query("get_topfan") final String getTopfan,// 超级粉丝
                           @Query("get_visit_num") final String getVisitNum,
                           @Query("get_mobile") final String getMobile,// 是否需要手机号码
                           @Query("get_bb_num") final String getBbNum,// 获取Bb数量
                           @Query("get_im_friends_num") final String getImFriendsNum,//获取好友数
                           @Query("get_gift_num") final String getGiftNum); // 获取礼物数


    /**
     * 批量请求用户信息
     */
    @GET("api/v1/users?")
    Observable<BatchQueryUserResponse> getUsersByIds(@Query("uids") final List<String> uids);

    /**
     * 批量请求用户信息
     */
    @GET("api/v1/users?&only_return_head_and_job_auth_pass")
    Observable<BatchQueryUserResponse> getUsersByIdsWithDetails(@Query("uids") final List<String> uids,
                           @Query("get_tags") final int getTags,//是否需要标签
                           @Query("get_recommend_desc") final int getRecommendDesc,// 是否需要推荐描述
                           @Query("get_school_and_college") final int getSchoolAndCollege, // 是否需要获取学校以及专业
                           @Query("get_tweets") final int getTweets,//个人动态
                           @Query("get_bb_num") final int getBbNum, // bb数量
                           @Query("get_topfan") final int getTopfan);// 超级粉丝

    /**
     * 获取找基友提示信息
     */
    @GET("/api/v1/users?find_mate_tips")
    Observable<TipsResponse> getFindMateTips();

    /**
     * 找基友--新人 推荐
     */
    @GET("/api/v1/users?new_mate=1")
    Observable<RecommendResponse> getNewMates(@Query("start") final int start,
                                     @Query("num") final int num);


    /**
     * 找基友--同兴趣基友接口
     */
    @GET("/api/v1/users?query_same_interest_mate=1")
    Observable<RecommendResponse> getSameInterestMates(@Query("boy_start") final int boy_start,
                                              @Query("girl_start") final int girl_start,
                                              @Query("num") final int num);

    /**
     * 帮助用户认证
     */
    @PUT("/api/v1/users?help_user_auth")
    Observable<HelpAuthResponse> helpUserAuth(@Body final User user);

    /**
     * 从可能认识的人中移除
     */
    @PUT("/api/v1/users?")
    Observable<ResponseBody> removeFromMayKnow(@Query("remove_from_may_know") final String uids);

    /**
     * 更新用户信息
     */
    @POST("api/v1/users/{uid}")
    Observable<ResponseBody> updateUser(@Path("uid") final String uid,
                                  @Body final User user);

    /**
     * 编辑用户信息
     */
    @PUT("api/v1/users/{uid}?edit_user_info")
    Observable<ResponseBody> editUserInfo(@Path("uid") final String uid,
                                        @Body final User user);
}
