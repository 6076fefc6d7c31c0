/*
 * Contract between a BbsListView and its presenter, bound through MvpPresenter's attach and detach
 * calls. It declares paged loading, by page number or by offset, a refresh, and calls that push
 * post lists, post status, topic details and school data to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.fragment.BbsListView;

import java.util.List;

public interface BbsListPresenter extends MvpPresenter<BbsListView> {
	void loadPostsByTag(String type, int limit, int page);

	void loadMorePosts(String type, int limit, int offset);

	void refreshPosts();

	void showPostList(List<Posts> responses, String filter, String mDetailTabType);

	void setPostStatus(int postStatus, int count);

	void updateTopicInfo(int dataModifyType, int position, String responseToken,
	                     String mFollowedUserId);

	void showSchoolBoard(UserSchool responses, String mFollowedUserId);

	void setPageIndex(int pageIndex);

	void updatePostStatus(Posts topics, int position);
}
