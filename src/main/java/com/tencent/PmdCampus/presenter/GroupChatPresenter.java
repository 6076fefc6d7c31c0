/*
 * Contract for asking for group-chat recommendations for a list of user ids; the view gets either
 * the response or a bare error callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

/**
 * 推荐组队
 */

public interface GroupChatPresenter extends MvpPresenter<GroupChatPresenter.GroupChatView> {

    interface GroupChatView extends ToastView {
        void queryGroupChatError();

        void showGroupChat(QueryGroupChatRecommendResponse response);
    }

    void queryGroupChat(List<String> uidlist);

}
