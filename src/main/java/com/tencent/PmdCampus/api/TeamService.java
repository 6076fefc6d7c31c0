/*
 * Retrofit declarations for the team endpoints: team lists, rankings and search, membership and
 * management, follows, check-in, tweets, posts, big events and popularity details. Many actions
 * share one URL and are told apart only by the query key or body type each method adds, so
 * choosing the method chooses the action. Lists page either with a num count and a String gret
 * passed through as given, or with int start and num. Nothing is sent until the returned
 * Observable is subscribed.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.model.ContributionWeeklyRankResponse;
import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.ForwardFeedBody;
import com.tencent.PmdCampus.model.ForwardPostBody;
import com.tencent.PmdCampus.model.ForwardTweetBody;
import com.tencent.PmdCampus.model.MyTeamsResponse;
import com.tencent.PmdCampus.model.PopularityDetailResponse;
import com.tencent.PmdCampus.model.PopularityTypeDetailsResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.RecommendTeamListResponse;
import com.tencent.PmdCampus.model.SendTweetResponse;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.TeamBigEventListResponse;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.model.TipsResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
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

public interface TeamService {
    @GET("/api/v1/teams?query_my_teams")
    Observable<MyTeamsResponse> getMyTeams();

    /**
     * key is a String, so a null search key is left out and a plain school listing is requested;
     * school and num are ints and always sent.
     */
    @GET("/api/v1/teams?query_school_teams")
    Observable<TeamListResponse> getSchoolTeams(@Query("school") int school, @Query("num") int num, @Query("gret") String gret, @Query("key") String key);

    @GET("/api/v1/teams?query_recommend_teams")
    Observable<TeamListResponse> getRecommendTeams(@Query("num") int num, @Query("gret") String gret);

    /**
     * The teams of one recommendation type, a page at a time from page_info.
     */
    @GET("/api/v1/teams?query_recommend_teams")
    Observable<TeamListResponse> loadTeamsByType(@Query("type") int type, @Query("gret") String pageInfo);

    /**
     * Team serves both as the serialized request body and as the decoded response.
     */
    @POST("/api/v1/teams")
    Observable<Team> createTeam(@Body Team team);

    @PUT("/api/v1/teams/{teamid}?exit")
    Observable<ResponseBody> exitTeam(@Path("teamid") String teamId);

    @GET("/api/v1/teams/{teamid}?get_contribution_weekly_rank")
    Observable<ContributionWeeklyRankResponse> getContributionWeeklyRank(@Path("teamid") String teamId, @Query("type") int type);

    @GET("/api/v1/teams/{teamid}?query_member_lists")
    Observable<UserListResponse> getTeamMembers(@Path("teamid") String teamId, @Query("start") int start, @Query("num") int num);

    /**
     * Same as getTeamMembers.
     */
    @GET("/api/v1/teams/{teamid}?query_member_lists")
    Observable<UserListResponse> getTeamUsers(@Path("teamid") String teamId, @Query("start") int start, @Query("num") int num);

    /**
     * The query_rank key has no fixed flag in the path, so the blank argument carries it; a null
     * value omits the key and leaves a plain /api/v1/teams GET.
     */
    @GET("/api/v1/teams")
    Observable<TeamListResponse> getTeamRanking(@Query("query_rank") String blank, @Query("type") int type, @Query("num") int num, @Query("gret") String gret);

    @GET("/api/v1/teams/{teamid}/tweets")
    Observable<TweetListResponse> getTeamTweets(@Path("teamid") String teamId, @Query("num") int num, @Query("gret") String gret);

    /**
     * Same as getTeamTweets: every tweet of the team, where getTeamPicTweets keeps those with pictures.
     */
    @GET("/api/v1/teams/{teamid}/tweets")
    Observable<TweetListResponse> getTeamAlbums(@Path("teamid") String teamId, @Query("num") int num, @Query("gret") String gret);

    @POST("/api/v1/teams/{teamid}/bigevents")
    Observable<BigEvent> createBigEvent(@Path("teamid") String teamId, @Body BigEvent bigEvent);

    /**
     * forwardFeedToTeam, forwardPostToTeam, forwardTweetToTeam and createTeamTweet all post to
     * this tweets URL; the body type each declares decides what is serialized, and the return type
     * decides how the reply is decoded.
     */
    @POST("/api/v1/teams/{teamid}/tweets")
    Observable<CreatePoPoResponse> forwardFeedToTeam(@Path("teamid") String teamId, @Body ForwardFeedBody forwardFeedBody);

    @POST("/api/v1/teams/{teamid}/tweets")
    Observable<Posts> forwardPostToTeam(@Path("teamid") String teamId, @Body ForwardPostBody forwardPostBody);

    @POST("/api/v1/teams/{teamid}/tweets")
    Observable<SendTweetResponse> forwardTweetToTeam(@Path("teamid") String teamId, @Body ForwardTweetBody forwardTweetBody);

    @POST("/api/v1/teams/{teamid}/bbs")
    Observable<Posts> createTeamPost(@Path("teamid") String teamId, @Body Posts post);

    /**
     * updateTeam and the PUTs for applyjoin, pass, set_manager, cancel_manager and remove_member
     * target this same team URL; only updateTeam sends a body, and the others put their argument
     * in the query key that names the action.
     */
    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> updateTeam(@Path("teamid") String teamId, @Body Team team);

    @POST("/api/v1/teams/{teamid}/tweets")
    Observable<SendTweetResponse> createTeamTweet(@Path("teamid") String teamId, @Body Tweet body);

    /**
     * A null doJoin would drop applyjoin and leave an empty PUT on the team URL, and the same
     * holds for pass and the member ids below.
     */
    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> applyJoinTeam(@Path("teamid") String teamId, @Query("applyjoin") String doJoin);

    /**
     * The path fixes both v2 flags, so getRecommendTeamsWithTweets takes no paging;
     * getRecommendTeamsV2 below pages with num and gret instead.
     */
    @GET("/api/v1/teams?query_recommend_teams_v2&get_tweet_page=1")
    Observable<RecommendTeamListResponse> getRecommendTeamsWithTweets();

    @GET("/api/v1/teams?query_recommend_teams_v2")
    Observable<RecommendTeamListResponse> getRecommendTeamsV2(@Query("num") int num, @Query("gret") String gret);

    @GET("/api/v1/teams/{teamid}")
    Observable<Team> getTeam(@Path("teamid") String teamid);

    @GET("/api/v1/teams/{teamid}?query_fans_lists")
    Observable<UserListResponse> getTeamFans(@Path("teamid") String teamId, @Query("start") int start, @Query("num") int num);

    /**
     * Differs from getTeamTweets only by the only_pics key fixed in the path.
     */
    @GET("/api/v1/teams/{teamid}/tweets?only_pics")
    Observable<TweetListResponse> getTeamPicTweets(@Path("teamid") String teamId, @Query("num") int num, @Query("gret") String gret);

    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> passTeamApplication(@Path("teamid") String teamId, @Query("pass") String pass);

    @GET("/api/v1/teams?find_team_tips")
    Observable<TipsResponse> getTeamTips();

    /**
     * followTeam and cancelFollowTeam use the same PUT URL and are separated only by the follow or
     * cancel_follow key.
     */
    @PUT("/api/v1/teams/{teamid}?follow")
    Observable<ResponseBody> followTeam(@Path("teamid") String teamId);

    @GET("/api/v1/teams?search")
    Observable<TeamListResponse> searchTeams(@Query("key") String keyword, @Query("num") int num, @Query("gret") String gret);

    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> setTeamManager(@Path("teamid") String teamId, @Query("set_manager") String memberId);

    @PUT("/api/v1/teams/{teamid}?cancel_follow")
    Observable<ResponseBody> cancelFollowTeam(@Path("teamid") String teamId);

    @GET("/api/v1/teams/{teamid}?get_popularity_type_details")
    Observable<PopularityTypeDetailsResponse> getPopularityTypeDetails(@Path("teamid") String teamId, @Query("type") int type, @Query("gret") String gret);

    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> cancelTeamManager(@Path("teamid") String teamId, @Query("cancel_manager") String memberId);

    @PUT("/api/v1/teams/{teamid}?checkin=1")
    Observable<ResponseBody> checkInTeam(@Path("teamid") String teamId);

    @GET("/api/v1/teams/{teamid}/bigevents")
    Observable<TeamBigEventListResponse> getTeamBigEvents(@Path("teamid") String teamId, @Query("num") int num, @Query("gret") String gret);

    @PUT("/api/v1/teams/{teamid}")
    Observable<ResponseBody> removeTeamMember(@Path("teamid") String teamId, @Query("remove_member") String memberId);

    @GET("/api/v1/teams/{teamid}?get_popularity_detail")
    Observable<PopularityDetailResponse> getPopularityDetail(@Path("teamid") String teamId);

    @DELETE("/api/v1/teams/{teamid}/tweets/{tweetid}")
    Observable<ResponseBody> deleteTeamTweet(@Path("teamid") String teamId, @Path("tweetid") String tweetId);

    @DELETE("/api/v1/teams/{teamid}/bbs/{postid}")
    Observable<ResponseBody> deleteTeamPost(@Path("teamid") String teamId, @Path("postid") String postId);

    /**
     * getTeamBigEvent and deleteTeamBigEvent share this URL and differ only in HTTP method.
     */
    @GET("/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    Observable<BigEvent> getTeamBigEvent(@Path("teamid") String teamId, @Path("bigeventid") String bigeventId);

    @DELETE("/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    Observable<ResponseBody> deleteTeamBigEvent(@Path("teamid") String teamId, @Path("bigeventid") String bigeventId);
}
