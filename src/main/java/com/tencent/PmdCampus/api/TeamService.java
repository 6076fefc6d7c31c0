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
    c_2<TeamListResponse> getSchoolTeams(@s(a = "school") int school, @s(a = "num") int num, @s(a = "gret") String gret, @s(a = "key") String key);

    @f(a = "/api/v1/teams?query_recommend_teams")
    c_2<TeamListResponse> getRecommendTeams(@s(a = "num") int num, @s(a = "gret") String gret);

    @n(a = "/api/v1/teams")
    c_2<Team> createTeam(@a_2 Team team);

    @o(a = "/api/v1/teams/{teamid}?exit")
    c_2<y> exitTeam(@r(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}?get_contribution_weekly_rank")
    c_2<ContributionWeeklyRankResponse> getContributionWeeklyRank(@r(a = "teamid") String teamId, @s(a = "type") int type);

    @f(a = "/api/v1/teams/{teamid}?query_member_lists")
    c_2<UserListResponse> getTeamMembers(@r(a = "teamid") String teamId, @s(a = "start") int start, @s(a = "num") int num);

    /**
     * The query_rank key must be present to select the ranking, and its value comes from the
     * caller. type, num and gret shape the list.
     */
    @f(a = "/api/v1/teams")
    c_2<TeamListResponse> getTeamRanking(@s(a = "query_rank") String blank, @s(a = "type") int type, @s(a = "num") int num, @s(a = "gret") String gret);

    @f(a = "/api/v1/teams/{teamid}/tweets")
    c_2<TweetListResponse> getTeamTweets(@r(a = "teamid") String teamId, @s(a = "num") int num, @s(a = "gret") String gret);

    @n(a = "/api/v1/teams/{teamid}/bigevents")
    c_2<BigEvent> createBigEvent(@r(a = "teamid") String teamId, @a_2 BigEvent bigEvent);

    /**
     * Three forward calls and createTeamTweet all send to the same tweets path. Only the body type
     * differs, and each declares a different response model, so the body sent must match the model
     * read back.
     */
    @n(a = "/api/v1/teams/{teamid}/tweets")
    c_2<CreatePoPoResponse> forwardFeedToTeam(@r(a = "teamid") String teamId, @a_2 ForwardFeedBody forwardFeedBody);

    @n(a = "/api/v1/teams/{teamid}/tweets")
    c_2<Posts> forwardPostToTeam(@r(a = "teamid") String teamId, @a_2 ForwardPostBody forwardPostBody);

    @n(a = "/api/v1/teams/{teamid}/tweets")
    c_2<SendTweetResponse> forwardTweetToTeam(@r(a = "teamid") String teamId, @a_2 ForwardTweetBody forwardTweetBody);

    @n(a = "/api/v1/teams/{teamid}/bbs")
    c_2<Posts> createTeamPost(@r(a = "teamid") String teamId, @a_2 Posts post);

    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> updateTeam(@r(a = "teamid") String teamId, @a_2 Team team);

    @n(a = "/api/v1/teams/{teamid}/tweets")
    c_2<SendTweetResponse> createTeamTweet(@r(a = "teamid") String teamId, @a_2 Tweet body);

    /**
     * The join request reuses the team path. The applyjoin key with its doJoin value is what tells
     * it apart from updateTeam.
     */
    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> applyJoinTeam(@r(a = "teamid") String teamId, @s(a = "applyjoin") String doJoin);

    /**
     * Both v2 recommend calls use query_recommend_teams_v2. This one fixes get_tweet_page=1 in the
     * path and takes no num or gret paging.
     */
    @f(a = "/api/v1/teams?query_recommend_teams_v2&get_tweet_page=1")
    c_2<RecommendTeamListResponse> getRecommendTeamsWithTweets();

    @f(a = "/api/v1/teams?query_recommend_teams_v2")
    c_2<RecommendTeamListResponse> getRecommendTeamsV2(@s(a = "num") int num, @s(a = "gret") String gret);

    @f(a = "/api/v1/teams/{teamid}")
    c_2<Team> getTeam(@r(a = "teamid") String teamid);

    @f(a = "/api/v1/teams/{teamid}?query_fans_lists")
    c_2<UserListResponse> getTeamFans(@r(a = "teamid") String teamId, @s(a = "start") int start, @s(a = "num") int num);

    @f(a = "/api/v1/teams/{teamid}/tweets?only_pics")
    c_2<TweetListResponse> getTeamPicTweets(@r(a = "teamid") String teamId, @s(a = "num") int num, @s(a = "gret") String gret);

    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> passTeamApplication(@r(a = "teamid") String teamId, @s(a = "pass") String pass);

    @f(a = "/api/v1/teams?find_team_tips")
    c_2<TipsResponse> getTeamTips();

    @o(a = "/api/v1/teams/{teamid}?follow")
    c_2<y> followTeam(@r(a = "teamid") String teamId);

    @f(a = "/api/v1/teams?search")
    c_2<TeamListResponse> searchTeams(@s(a = "key") String keyword, @s(a = "num") int num, @s(a = "gret") String gret);

    /**
     * set_manager and cancel_manager carry the member id as the key's value, so a null or wrong id
     * targets no one or the wrong member.
     */
    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> setTeamManager(@r(a = "teamid") String teamId, @s(a = "set_manager") String memberId);

    @o(a = "/api/v1/teams/{teamid}?cancel_follow")
    c_2<y> cancelFollowTeam(@r(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}?get_popularity_type_details")
    c_2<PopularityTypeDetailsResponse> getPopularityTypeDetails(@r(a = "teamid") String teamId, @s(a = "type") int type, @s(a = "gret") String gret);

    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> cancelTeamManager(@r(a = "teamid") String teamId, @s(a = "cancel_manager") String memberId);

    @o(a = "/api/v1/teams/{teamid}?checkin=1")
    c_2<y> checkInTeam(@r(a = "teamid") String teamId);

    @f(a = "/api/v1/teams/{teamid}/bigevents")
    c_2<TeamBigEventListResponse> getTeamBigEvents(@r(a = "teamid") String teamId, @s(a = "num") int num, @s(a = "gret") String gret);

    @o(a = "/api/v1/teams/{teamid}")
    c_2<y> removeTeamMember(@r(a = "teamid") String teamId, @s(a = "remove_member") String memberId);

    @f(a = "/api/v1/teams/{teamid}?get_popularity_detail")
    c_2<PopularityDetailResponse> getPopularityDetail(@r(a = "teamid") String teamId);

    /**
     * Tweets, posts and big events are deleted under their team path, so both the team id and the
     * item id are required.
     */
    @b_2(a = "/api/v1/teams/{teamid}/tweets/{tweetid}")
    c_2<y> deleteTeamTweet(@r(a = "teamid") String teamId, @r(a = "tweetid") String tweetId);

    @b_2(a = "/api/v1/teams/{teamid}/bbs/{postid}")
    c_2<y> deleteTeamPost(@r(a = "teamid") String teamId, @r(a = "postid") String postId);

    @f(a = "/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    c_2<BigEvent> getTeamBigEvent(@r(a = "teamid") String teamId, @r(a = "bigeventid") String bigeventId);

    @b_2(a = "/api/v1/teams/{teamid}/bigevents/{bigeventid}")
    c_2<y> deleteTeamBigEvent(@r(a = "teamid") String teamId, @r(a = "bigeventid") String bigeventId);
}
