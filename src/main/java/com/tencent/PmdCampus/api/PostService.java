package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.NiceFlag;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.SearchTagsResponse;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.TopicResponse;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.model.Vote;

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
 * Post endpoints under /api/v1/bbs. Many calls share a path and differ only by a query key, so
 * each key name here selects what the server does.
 */
public interface PostService {
    @f(a = "/api/v1/bbs?query_tops")
    c_2<PostListResponse> getTopPosts();

    @f(a = "/api/v1/bbs?follow_list=1")
    c_2<PostListResponse> getFollowPosts(@TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    /**
     * This has the same path as getPostsByTag and getPostAnalysis. The query_news key is what
     * makes this the news listing.
     */
    @f(a = "/api/v1/bbs")
    c_2<PostListResponse> getNewsPosts(@TIMElem(a = "query_news") int queryNews, @TIMElem(a = "old2now") int old2now, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret, @TIMElem(a = "iret") String iret);

    @f(a = "/api/v1/bbs?query_vote")
    c_2<PostListResponse> getVotePosts(@TIMElem(a = "only_fix") int only_fix, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @f(a = "/api/v1/bbs?query_nearby_bbs=1")
    c_2<PostListResponse> getNearbyPosts(@TIMElem(a = "score") int score, @TIMElem(a = "lastreplytime") long lastreplytime, @TIMElem(a = "ctime") long ctime, @TIMElem(a = "postid") String postid, @TIMElem(a = "num") int num);

    @f(a = "/api/v1/bbs?get_school_bbs_v2")
    c_2<PostListResponse> getSchoolPosts(@TIMElem(a = "schoolid") int schoolId, @TIMElem(a = "gret") String gret);

    @TIMAddFriendRequest(a = "/api/v1/bbs")
    c_2<Posts> createPost(@a_2 Posts post);

    @f(a = "/api/v1/bbs/{id}?uppv=1")
    c_2<Posts> getPost(@TIMCustomElem(a = "id") String postId);

    /**
     * This shares /api/v1/bbs with the news and analysis calls. The tag key selects this listing,
     * and start and num page through it.
     */
    @f(a = "/api/v1/bbs")
    c_2<PostListResponse> getPostsByTag(@TIMElem(a = "tag") String tag, @TIMElem(a = "start") int offset, @TIMElem(a = "num") int limit);

    /**
     * The vote key carries a timestamp, not the choice. The choice travels in the Vote argument.
     */
    @TIMCallBack(a = "/api/v1/bbs/{postid}")
    c_2<y> votePost(@TIMCustomElem(a = "postid") String postId, @TIMElem(a = "vote") long timestamp, @a_2 Vote vote);

    @TIMCallBack(a = "/api/v1/bbs/{id}?set_niceflag")
    c_2<y> setNiceFlag(@TIMCustomElem(a = "id") String id, @a_2 NiceFlag tag);

    @TIMCallBack(a = "/api/v1/bbs/{postid}?edit_bbs_info")
    c_2<y> updatePost(@TIMCustomElem(a = "postid") String postId, @a_2 Posts post);

    @f(a = "/api/v1/bbs?query_topic_bbs")
    c_2<PostListResponse> getTopicPosts(@TIMElem(a = "topic") String topic, @TIMElem(a = "gret") String gret);

    @f(a = "/api/v1/bbs?schools_select")
    c_2<SelectSchoolResponse> getSelectSchools();

    @f(a = "/api/v1/bbs?see_more_news=1")
    c_2<PostListResponse> getMoreNewsPosts(@TIMElem(a = "old2now") int old2now, @TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @f(a = "/api/v1/bbs?query_discuss")
    c_2<PostListResponse> getDiscussPosts(@TIMElem(a = "num") int num, @TIMElem(a = "gret") String gret);

    @b_2(a = "/api/v1/bbs/{postid}")
    c_2<y> deletePost(@TIMCustomElem(a = "postid") String postId);

    @f(a = "/api/v1/{uid}/bbs")
    c_2<PostListResponse> getUserPosts(@TIMCustomElem(a = "uid") String uid, @TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    @f(a = "/api/v1/bbs/{postid}?thumblist=1")
    c_2<UserListResponse> getThumbList(@TIMCustomElem(a = "postid") String postid, @TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/bbs/{postid}?follow")
    c_2<y> followPost(@TIMCustomElem(a = "postid") String postId);

    @f(a = "/api/v1/bbs?query_topics")
    c_2<TopicResponse> getTopics(@TIMElem(a = "gret") String gret, @TIMElem(a = "num") int num, @TIMElem(a = "get_recommend_topics") int recommend);

    @TIMCallBack(a = "/api/v1/bbs/{postid}?unfollow")
    c_2<y> unfollowPost(@TIMCustomElem(a = "postid") String postId);

    /**
     * query_analysis is the only key sent. Its value, passed in as tag, is what selects the
     * analysis.
     */
    @f(a = "/api/v1/bbs")
    c_2<Posts> getPostAnalysis(@TIMElem(a = "query_analysis") String tag);

    @f(a = "/api/v1/bbs?query_recommend")
    c_2<PostListResponse> getRecommendPosts(@TIMElem(a = "gret") String gret);

    @TIMCallBack(a = "/api/v1/bbs/{postid}?not_interest=1")
    c_2<y> markNotInterested(@TIMCustomElem(a = "postid") String postId);

    @f(a = "/api/v1/bbs?query_topic_recommend_bbs")
    c_2<PostListResponse> getTopicRecommendPosts(@TIMElem(a = "topic") String topic);

    @f(a = "/api/v1/bbs?search_tags")
    c_2<SearchTagsResponse> searchTags(@TIMElem(a = "text") String text);

    /**
     * thumbPost and cancelThumbPost differ only in the flag fixed in the path.
     */
    @TIMCallBack(a = "/api/v1/bbs/{postid}?thumb=1")
    c_2<y> thumbPost(@TIMCustomElem(a = "postid") String postId);

    @TIMCallBack(a = "/api/v1/bbs/{postid}?cancel_thumb=1")
    c_2<y> cancelThumbPost(@TIMCustomElem(a = "postid") String postId);
}
