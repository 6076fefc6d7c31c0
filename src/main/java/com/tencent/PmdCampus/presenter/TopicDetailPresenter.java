/*
 * Contract between the topic detail screen and its presenter. The presenter loads a post and its
 * comments, deletes, follows or unfollows the post, likes or unlikes comments, uploads photos and
 * looks up comment positions. Each outcome is reported through the nested View callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.view.BaseView;

import java.util.List;

public interface TopicDetailPresenter extends BasePresenter<TopicDetailPresenter.View> {
    public static interface View extends BaseView {
        void showTopicDetail(Posts model);
        void queryDetailError();
        void onQueryCommentList(CommentListResponse response);
        void onQueryCommentFailed();
        void deletePostsSuccess();
        void deletePostsFailed();
        void updateFollowStatus(int newStatus);//0:未关注 1:已关注 -1：更新失败
        void onThumbResult(int code);
        void onUnthumbResult(int code);
        void updateCommentImageStatus(String photoUrl);
    }


    void queryPostsDetail(String postId);

    /**
     * index and count select the page of comments, and latitude and longitude are passed as
     * strings.
     */
    void listComment(String targetId, String relationship, String latitude, String longitude, int index, int count);

    void deletePosts(Posts posts);

    void followPosts(Posts posts);

    void unfollowPosts(Posts posts);

    void thumbComment(Comment comment);

    void unthumbComment(Comment comment);

    void uploadPhoto(List<String> filePaths);

    /**
     * 热门评论命中
     * @param commentId 评论id
     * @param currentPos 当前位置
     * @return -1 if not in both hot and all list; otherwise the position in the other list
     */
    int getPositionByCommentId(final String commentId, final int currentPos);

}
