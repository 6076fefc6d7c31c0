/*
 * Contract for loading one page of a user's liked list by type.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.LikedListView;

public interface LikedListPresenter extends MvpPresenter<LikedListView> {
    void loadLikedList(String userId, int start,int number, int type);
}
