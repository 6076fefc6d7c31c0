/*
 * Defines the contract between a topic's post list screen and its presenter: each of the three
 * queries has a matching view callback that carries an error message alongside the fetched data.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface PostListPresenter extends MvpPresenter<PostListPresenter.PostListView> {
    void firstQuery(String topicId);

    void queryTopicRecommend(String topicId);

    void queryTopicBbs(String topicId, String gret);

    interface PostListView extends ToastView {
        void onFirstQuery(String errorMessage, PostListResponse recommend, PostListResponse posts);

        void onQueryTopicRecommendBbs(String errorMessage, List<Posts> users);

        void onQueryTopicBbs(String errorMessage, PostListResponse response);

    }
}
