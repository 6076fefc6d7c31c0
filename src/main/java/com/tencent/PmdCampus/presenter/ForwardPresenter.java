/*
 * Declares forward and repost operations for tweets, posts and feed items, each taking a target id
 * and a team. The view has one onForward overload per content type, and each overload receives the
 * id together with the forwarded item.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.ToastView;

public interface ForwardPresenter extends MvpPresenter<ForwardPresenter.ForwardView> {
    void forwardTweet(String rid, Tweet tweet, Team team);
    void forwardPost(String rid, Posts posts, Team team);
    void forwardPoPoFeed(String rid, PoPoFeed poPoFeed, Team team);
    void repostTweet(String rid, Tweet tweet, Team team);
    interface ForwardView extends ToastView {
        void onForward(String rid, Tweet tweet);
        void onForward(String rid, Posts posts);
        void onForward(String rid, PoPoFeed poPoFeed);
    }
}
