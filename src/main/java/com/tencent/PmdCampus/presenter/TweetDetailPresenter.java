/*
 * Contract for the tweet detail screen, covering fetching a tweet, commenting, liking and
 * unliking, and deleting the tweet or a comment. The presenter binds to TweetDetailView through
 * BasePresenter, not to the nested View interface declared here.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.TweetDetailView;

public interface TweetDetailPresenter extends BasePresenter<TweetDetailView> {


    public interface View {
        void onGetTweetDetail(Tweet tweet);
        void onCommnetSuccess(Comment comment);
        void onCommnetFailed(Comment comment);
        void onthumbTweetSuccess(String tweetId);
        void onUnThumbTweetFailed(String tweetId);
        void onthumbTweetFailed(String tweetId);
        void onUnThumbTweetSuccess(String tweetId);

        /**
         * Unlike the thumb callbacks, which echo tweetId, this callback carries no id.
         */
        void onDelTweet();
    }

    /**
     * 获取动态详情
     * @param tweetId
     */
    void getTweetDetail(String tweetId);

    /**
     * 发表评论
     * @param comment 评论
     */
    void addComment(Comment comment);

    /**
     * 点赞该条说说
     * @param tweetId 说说id
     */
    void thumbTweet(String tweetId);

    /**
     * 取消点赞该条说说
     * @param tweetId
     */
    void unThumbTweet(String tweetId);

    /**
     * 删除该条说说
     * @param tweetId
     */
    void delTweet(String tweetId);


    /**
     * 删除评论
     * @param commentId
     */

    void deleteComment(String tweetId, String commentId,String sptweetid);

}
