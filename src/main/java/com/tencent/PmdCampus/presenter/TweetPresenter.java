/*
 * Declares tweet actions (delete, report, thumb, unthumb, reply, comment) for a presenter bound to
 * a PlainView, plus a separate TweetDetailView whose callbacks report each outcome by tweet id or
 * comment.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.PlainView;

public interface TweetPresenter extends MvpPresenter<PlainView> {
    void deleteTweet(String tweetId);

    void reportTweet(String tweetId, String reason);

    void thumbTweet(String tweetId);

    void thumbTweetByIndex(String tweetId, int itemPosition);

    void unThumbTweet(String tweetId);

    void replyComment(String tweetId, String cid, String content);

    void sendComment(Comment comment);

    /**
     * Does not extend ToastView and is not the view type of TweetPresenter, which is bound to
     * PlainView.
     */
    interface TweetDetailView {

        void onDelTweet();

        void onGetTweetDetail(Tweet tweet);

        void onthumbTweetSuccess(String tweetId);

        void onthumbTweetFailed(String tweetId);

        void onUnThumbTweetSuccess(String tweetId);

        void onUnThumbTweetFailed(String tweetId);

        void onCommnetSuccess(Comment comment);

        void onCommnetFailed(Comment comment);
    }
}
