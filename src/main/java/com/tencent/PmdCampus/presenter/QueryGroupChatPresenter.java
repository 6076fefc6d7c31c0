/*
 * Declares a presenter that asks for a recommended group chat for a list of member ids, and a view
 * that receives the response or an error signal.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface QueryGroupChatPresenter extends BasePresenter<QueryGroupChatPresenter.View>{
    void queryGroupChat(List<String> memberIds);
    interface View extends BaseView{
        void showGroupChat(QueryGroupChatRecommendResponse response);
        void queryGroupChatError();
    }
}
