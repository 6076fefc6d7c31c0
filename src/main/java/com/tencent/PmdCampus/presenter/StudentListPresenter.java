/*
 * Declares the contract for querying schoolmates page by page. The view receives each result
 * tagged with the request key that started it.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 同校同学列表业务
 */
public interface StudentListPresenter extends MvpPresenter<StudentListPresenter.StudentListView> {

    void queryStudentList(int direction, final String requestKey, int count, String lastRequestKey);

    interface StudentListView extends ToastView {

        void onQueryStudentList(String requestKey, UserListResponse userListResponse);
    }
}
