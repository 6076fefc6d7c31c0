/*
 * Contract for loading a page of discussion posts by topic, delivered to a toast-capable view as a
 * PostListResponse.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface DiscussListPresenter extends MvpPresenter<DiscussListPresenter.DiscussListView> {

    void queryDiscussList(int page, String topic);

    interface DiscussListView extends ToastView{

        void onQueryDiscussList(PostListResponse response);
    }
}
