/*
 * Contract for topic search by keyword and page; the view's single callback returns an error
 * message, the topics and an end flag.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TopicResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface TopicListPresenter extends MvpPresenter<TopicListPresenter.TopicListView> {

    void queryTopics(String keyword, int pageNumber);

    interface TopicListView extends ToastView {
        void onQueryTopics(String errorMessage, TopicResponse topics, boolean isEnd);
    }
}
