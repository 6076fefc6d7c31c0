/*
 * View callbacks that receive cached and fetched post lists, school header data, school v2 pages
 * and topic badge state, plus the toast methods inherited from ToastView.
 */
package com.tencent.PmdCampus.view.fragment;

import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface BbsListView extends ToastView {
    void onGetBbsListFromCache(List<Posts> posts, String oldToNowGret, String nowToOldGret);

    void onGetBbsList(PostListResponse response);

    void showTopicBadge(String bid, boolean isShow);

    void onGetSchool(UserSchool school);

    void onGetSchoolBbsV2(PostListResponse response);
}
