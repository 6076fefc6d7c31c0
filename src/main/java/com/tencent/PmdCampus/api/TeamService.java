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

import okhttp3.y;
import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * Team endpoints. Several changes share /api/v1/teams/{teamid} and differ only by query key:
 * applyjoin, pass, set_manager, cancel_manager and remove_member. Each key name is therefore the
 * action, and its value is the argument.
 */
public interface TeamService {
    @f(a = "/api/v1/teams?query_my_teams")
    c_2<MyTeamsResponse> getMyTeams();

    @f(a = "/api/v1/teams?query_school_teams")
    c_2<TeamListResponse> getSchoolTeams(@TIMElem(a = "school") int school, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret, @TIMElem(a = "key") String key);

    @f(a = "/api/v1/teams?query_recommend_teams")
    c_2<TeamListResponse> getRecommendTeams(@TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @TIMAddFriendRequest(a = "/api/v1/teams")
    c_2<Team> createTeam(@a_2 Team team);

    @TIMCallBack(a = "/api/v1/teams/{teamid}?exit")
    c_2<y> exitTeam(@TIMCustomElem(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}?get_contribution_weekly_rank")
    c_2<ContributionWeeklyRankResponse> getContributionWeeklyRank(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "type") int type);

    @f(a = "/api/v1/teams/{teamid}?query_member_lists")
    c_2<UserListResponse> getTeamMembers(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    /**
     * The query_rank key must be present to select the ranking, and its value comes from the
     * caller. type, num and gret shape the list.
     */
    @f(a = "/api/v1/teams")
    c_2<TeamListResponse> getTeamRanking(@TIMElem(a = "query_rank") String blank, @TIMElem(a = "type") int type, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @f(a = "/api/v1/teams/{teamid}/tweets")
    c_2<TweetListResponse> getTeamTweets(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/bigevents")
    c_2<BigEvent> createBigEvent(@TIMCustomElem(a = "teamid") String teamId, @a_2 BigEvent bigEvent);

    /**
     * Three forward calls and createTeamTweet all send to the same tweets path. Only the body type
     * differs, and each declares a different response model, so the body sent must match the model
     * read back.
     */
    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/tweets")
    c_2<CreatePoPoResponse> forwardFeedToTeam(@TIMCustomElem(a = "teamid") String teamId, @a_2 ForwardFeedBody forwardFeedBody);

    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/tweets")
    c_2<Posts> forwardPostToTeam(@TIMCustomElem(a = "teamid") String teamId, @a_2 ForwardPostBody forwardPostBody);

    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/tweets")
    c_2<SendTweetResponse> forwardTweetToTeam(@TIMCustomElem(a = "teamid") String teamId, @a_2 ForwardTweetBody forwardTweetBody);

    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/bbs")
    c_2<Posts> createTeamPost(@TIMCustomElem(a = "teamid") String teamId, @a_2 Posts post);

    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> updateTeam(@TIMCustomElem(a = "teamid") String teamId, @a_2 Team team);

    @TIMAddFriendRequest(a = "/api/v1/teams/{teamid}/tweets")
    c_2<SendTweetResponse> createTeamTweet(@TIMCustomElem(a = "teamid") String teamId, @a_2 Tweet body);

    /**
     * The join request reuses the team path. The applyjoin key with its doJoin value is what tells
     * it apart from updateTeam.
     */
    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> applyJoinTeam(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "applyjoin") String doJoin);

    /**
     * Both v2 recommend calls use query_recommend_teams_v2. This one fixes get_tweet_page=1 in the
     * path and takes no num or gret paging.
     */
    @f(a = "/api/v1/teams?query_recommend_teams_v2&get_tweet_page=1")
    c_2<RecommendTeamListResponse> getRecommendTeamsWithTweets();

    @f(a = "/api/v1/teams?query_recommend_teams_v2")
    c_2<RecommendTeamListResponse> getRecommendTeamsV2(@TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @f(a = "/api/v1/teams/{teamid}")
    c_2<Team> getTeam(@TIMCustomElem(a = "teamid") String teamid);

    @f(a = "/api/v1/teams/{teamid}?query_fans_lists")
    c_2<UserListResponse> getTeamFans(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    @f(a = "/api/v1/teams/{teamid}/tweets?only_pics")
    c_2<TweetListResponse> getTeamPicTweets(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> passTeamApplication(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "pass") String pass);

    @f(a = "/api/v1/teams?find_team_tips")
    c_2<TipsResponse> getTeamTips();

    @TIMCallBack(a = "/api/v1/teams/{teamid}?follow")
    c_2<y> followTeam(@TIMCustomElem(a = "teamid") String teamId);

    @f(a = "/api/v1/teams?search")
    c_2<TeamListResponse> searchTeams(@TIMElem(a = "key") String keyword, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    /**
     * set_manager and cancel_manager carry the member id as the key's value, so a null or wrong id
     * targets no one or the wrong member.
     */
    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> setTeamManager(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "set_manager") String memberId);

    @TIMCallBack(a = "/api/v1/teams/{teamid}?cancel_follow")
    c_2<y> cancelFollowTeam(@TIMCustomElem(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}?get_popularity_type_details")
    c_2<PopularityTypeDetailsResponse> getPopularityTypeDetails(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "type") int type, @TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> cancelTeamManager(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "cancel_manager") String memberId);

    @TIMCallBack(a = "/api/v1/teams/{teamid}?checkin=1")
    c_2<y> checkInTeam(@TIMCustomElem(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}/bigevents")
    c_2<TeamBigEventListResponse> getTeamBigEvents(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/teams/{teamid}")
    c_2<y> removeTeamMember(@TIMCustomElem(a = "teamid") String teamId, @TIMElem(a = "remove_member") String memberId);

    @f(a = "/api/v1/teams/{teamid}?get_popularity_detail")
    c_2<PopularityDetailResponse> getPopularityDetail(@TIMCustomElem(a = "teamid") String teamId);

    /**
     * Tweets, posts and big events are deleted under their team path, so both the team id and the
     * item id are required.
     */
    @b_2(a = "/api/v1/teams/{teamid}/tweets/{tweetid}")
    c_2<y> deleteTeamTweet(@TIMCustomElem(a = "teamid") String teamId, @TIMCustomElem(a = "tweetid") String tweetId);

    @b_2(a = "/api/v1/teams/{teamid}/bbs/{postid}")
    c_2<y> deleteTeamPost(@TIMCustomElem(a = "teamid") String teamId, @TIMCustomElem(a = "postid") String postId);

    @f(a = "/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    c_2<BigEvent> getTeamBigEvent(@TIMCustomElem(a = "teamid") String teamId, @TIMCustomElem(a = "bigeventid") String bigeventId);

    @b_2(a = "/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    c_2<y> deleteTeamBigEvent(@TIMCustomElem(a = "teamid") String teamId, @TIMCustomElem(a = "bigeventid") String bigeventId);
}
