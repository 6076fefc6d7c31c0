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
 * 用户接口
 */
public interface UserService {
    /**
     * Same path as batchQueryUser, but sends only uids, with no get_* flags and no
     * only_return_head_and_job_auth_pass marker.
     */
    @f(a = "api/v1/users?")
    c_2<BatchQueryUserResponse> batchQueryAllUser(@TIMElem(a = "uids") List<String> uid);

    /**
     * The fixed query starts with an empty parameter, then the valueless
     * only_return_head_and_job_auth_pass flag, and every later parameter is appended after them.
     * The get_* flags here are ints, while the getUserInfo overloads send the same names as
     * Strings, so callers must pass the form each call declares.
     */
    @f(a = "api/v1/users?&only_return_head_and_job_auth_pass")
    c_2<BatchQueryUserResponse> batchQueryUser(@TIMElem(a = "uids") List<String> uid,
                                               @TIMElem(a = "get_tags") int get_tags,
                                               @TIMElem(a = "get_recommend_desc") int get_recommend_desc,
                                               @TIMElem(a = "get_school_and_college") int get_school_and_college,
                                               @TIMElem(a = "get_tweets") int get_tweets,
                                               @TIMElem(a = "get_bb_num") int get_bb_num,
                                               @TIMElem(a = "get_topfan") int get_topfan);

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
    @f(a = "api/v1/users/{uid}")
    c_2<User> getUserInfo(@TIMCustomElem(a = "uid") String uid,
                          @TIMElem(a = "lat") double lat,
                          @TIMElem(a = "lng") double lng,
                          @TIMElem(a = "get_newversion") String get_newversion,
                          @TIMElem(a = "get_mobile") String get_mobile);


    /**
     * 获取用户信息cgi
     *
     * @param uid
     * @return
     * @GET("api/v1/users/{uid}")
     */
    @f(a = "api/v1/users/{uid}")
    c_2<User> getUserInfo(@TIMCustomElem(a = "uid") String uid);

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
    @f(a = "api/v1/users/{uid}")
    c_2<User> getUserInfo(@TIMCustomElem(a = "uid") String uid,
                          @TIMElem(a = "get_user_info") String get_user_info,
                          @TIMElem(a = "get_tags") String get_tags,
                          @TIMElem(a = "get_like") String get_like,
                          @TIMElem(a = "get_shield") String get_shield,
                          @TIMElem(a = "get_common_desc") String get_common_desc,
                          @TIMElem(a = "get_common_tags") String get_common_tags,
                          @TIMElem(a = "get_tag_complete") String get_tag_complete,
                          @TIMElem(a = "get_tweets") String get_tweets,
                          @TIMElem(a = "get_im_friends") String get_im_friends,
                          @TIMElem(a = "get_newversion") String get_newversion,
                          @TIMElem(a = "get_topfan") String get_topfan,
                          @TIMElem(a = "get_visit_num") String get_visit_num,
                          @TIMElem(a = "get_mobile") String get_mobile,
                          @TIMElem(a = "get_bb_num") String get_bb_num);

    /**
     * 向服务器发送当前用户的信息
     *
     * @param uid
     * @param user
     * @return
     */
    @TIMAddFriendRequest(a = "api/v1/users/{uid}")
    c_2<y> postUserInfo(@TIMCustomElem(a = "uid") String uid,
                        @a_2 User user);

    /**
     * postUserInfo, putUserInfo and updateUserInfo all send a User body to api/v1/users/{uid}.
     * Only the fixed query flag in the path (none, apply_auth or edit_user_info) tells the server
     * which action to take. Swapping these methods changes what the server does with the same
     * body.
     */
    @TIMCallBack(a = "api/v1/users/{uid}?apply_auth")
    c_2<y> putUserInfo(@TIMCustomElem(a = "uid") String uid,
                       @a_2 User user);

    /**
     * Sends the edit_user_info flag on the same path and body as putUserInfo, so picking the wrong
     * one of the two sends a different server action.
     */
    @TIMCallBack(a = "api/v1/users/{uid}?edit_user_info")
    c_2<y> updateUserInfo(@TIMCustomElem(a = "uid") String uid,
                          @a_2 User body);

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
    @f(a = "api/v1/users?query_match")
    c_2<QueryMatchResponse> recommendFriends(@TIMElem(a = "gender") int gender,
                                             @TIMElem(a = "school") int school,
                                             @TIMElem(a = "college") int college,
                                             @TIMElem(a = "homeprovince") String home_province,
                                             @TIMElem(a = "homecity") String home_city,
                                             @TIMElem(a = "i_have_seen") String have_seen);

    /**
     * 搜索用户接口
     *
     * @param name_search
     * @param start
     * @param num
     * @return
     */
    @f(a = "api/v1/users")
    c_2<BatchQueryUserResponse> searchUserInfo(@TIMElem(a = "namesearch") String name_search,
                                               @TIMElem(a = "start") int start,
                                               @TIMElem(a = "num") int num);

    /**
     * IM同学列表接口
     *
     * @param uid
     * @param start
     * @param num
     * @param query_comm_friends
     * @return
     */
    @f(a = "api/v1/users/{uid}?get_im_friends_with_interface")
    c_2<FriendListRespone> getImFriends(@TIMCustomElem(a = "uid") String uid,
                                        @TIMElem(a = "start") int start,
                                        @TIMElem(a = "num") int num,
                                        @TIMElem(a = "get_comm_friends") String query_comm_friends);

    /**
     * 获取注册验证校友列表
     *
     * @return
     */
    @f(a = "/api/v1/users?query_may_know=1")
    c_2<BatchQueryUserResponse> query_may_know();

    /**
     * 请求人气排行榜
     */
    @f(a = "/api/v1/users?query_like_rank=1")
    c_2<RecommendResponse> getLikeRank(@TIMElem(a = "num") int num,
                                       @TIMElem(a = "gender") int gender);

    /**
     * 屏蔽推荐校友
     *
     * @param removeFromMayKnow
     * @return
     */
    @TIMCallBack(a = "/api/v1/users?")
    c_2<y> shield_may_know(@TIMElem(a = "remove_from_may_know") String removeFromMayKnow);

    /**
     * 获取新生列表
     *
     * @param start
     * @param num
     * @return
     */
    @f(a = "/api/v1/users?new_mate=1")
    c_2<RecommendResponse> getNewStudents(@TIMElem(a = "start") int start,
                                          @TIMElem(a = "num") int num);

    /**
     * 获取同校友列表
     *
     * @param boy_start
     * @param girl_start
     * @param num
     * @return
     */
    @f(a = "/api/v1/users?query_school_mate=1")
    c_2<RecommendResponse> getSchoolMate(@TIMElem(a = "boy_start") int boy_start,
                                         @TIMElem(a = "girl_start") int girl_start,
                                         @TIMElem(a = "num") int num);

    /**
     * 拉取为我认证列表
     */
    @f(a = "/api/v1/users?query_help_auth_users")
    c_2<BatchQueryUserResponse> listAuthableClassMates(@TIMElem(a = "start") int start,
                                                       @TIMElem(a = "num") int num);

    /**
     * 帮同学认证
     */
    @TIMCallBack(a = "/api/v1/users?help_user_auth")
    c_2<HelpAuthResponse> helpAuth(@a_2 User body);

    /**
     * 获取同兴趣校友列表
     *
     * @param boy_start
     * @param girl_start
     * @param num
     * @return
     */
    @f(a = "/api/v1/users?query_same_interest_mate=1")
    c_2<RecommendResponse> getInterestMate(@TIMElem(a = "boy_start") int boy_start,
                                           @TIMElem(a = "girl_start") int girl_start,
                                           @TIMElem(a = "num") int num);

    /**
     * 请求误认证弹框权限
     */
    @TIMCallBack(a = "/api/v1/users?invite_user_auth")
    c_2<y> invateUserAuth(@a_2 User body);


    /******************************************************************
     * 气泡相关
     ******************************************************************/
    @TIMAddFriendRequest(a = "/api/v1/users/{uid}/bb")
    c_2<y> addBB(@TIMCustomElem(a = "uid") String uid,
                 @a_2 BB body
    );

    /**
     * Names one bubble by both its owner's uid and its id in the path, both under the /bb
     * collection that addBB posts to and getBBList reads.
     */
    @b(a = "/api/v1/users/{uid}/bb/{id}")
    c_2<y> deleteBB(@TIMCustomElem(a = "uid") String uid,
                    @TIMCustomElem(a = "id") String id
    );

    /********************* 气泡列表*************************/
    @f(a = "/api/v1/users/{uid}/bb")
    c_2<BBResponse> getBBList(@TIMCustomElem(a = "uid") String uid,
                              @TIMElem(a = "subtype") int subtype,
                              @TIMElem(a = "start") int start,
                              @TIMElem(a = "num") int num
    );

    /**
     * Overload of getBBList that also sends a sort query. The Java parameter is named desc, but
     * the value goes out under the name sort, and the caller passes the sort value itself. The
     * other overload leaves sort out of the request.
     */
    @f(a = "/api/v1/users/{uid}/bb")
    c_2<BBResponse> getBBList(@TIMCustomElem(a = "uid") String uid,
                              @TIMElem(a = "sort") String desc,
                              @TIMElem(a = "subtype") int subtype,
                              @TIMElem(a = "start") int start,
                              @TIMElem(a = "num") int num
    );

}
