/*
 * Declares the post detail operations, such as voting, thumbs-up, comments with images, deletion
 * and topic detail. PostMvpView receives their results and failures, plus flag changes such as
 * nice flag or removal from school.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Vote;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface PostPresenter extends MvpPresenter<PostPresenter.PostMvpView> {

    /**
     * 投票
     * @param pid 文章id
     * @param vote 投票
     */
    public void voteOnPost(String pid, Vote vote);

    public void queryVote(String pid);

    public void deletePosts(Posts posts);

    public void queryPostDetail( final String pid);

    public void queryCommentList(String pid);

    public void queryTopicDetail(Posts posts);

    public void uploadImages(List<String> filePath);

    /**
     * A reply is described by parentId, parentAuthorId and level alongside the text and image url.
     */
    public void publishComment(String pid,String comment, String url, String parentId, int parentAuthorId, int level);

    public void deleteComment(Comment comment);

    public void likeComment(Comment comment);

    /**
     * Unlike the other calls, returns its count directly instead of through a view callback,
     * taking the post id and a school value.
     */
    public int countComments(String pid, int school);

    public void uploadCommentImage(String comment, String url);

    /**
     * Three thumb variants exist: one taking the whole post and two taking only its id; results
     * come back through the onThumb, onThumbResult, onCancelThumb and onUnthumbResult callbacks.
     */
    public void thumbPosts(Posts post);
    public void thumbPost(String pid);
    public void unthumbPost(String pid);

    public void cancelThumb(String pid);

    public interface PostMvpView extends ToastView{
        public void showTopicDetail(Posts posts);

        public void queryDetailError();

        public void updateFollowStatus(int authorId);

        void updateCommentImageStatus(String content);


        void onQueryCommentFailed();

        public void deletePostsFailed();

        public void deletePostsSuccess();


        // 有人加精了该贴，通知界面更新
        public void onSetNiceFlag(int pid, String content);
        // 取消加精
        public void onRemoveNiceFlag(int pid, String content);

        public void onVoteCallBack(Vote vote);

        public void onRemoveFromSchool(int pid, String content);

        public void onQueryCommentList(CommentListResponse response);

        /**
         * 点赞结果
         * @param thumbcount： 点赞人数
         */
        public void onThumbResult(int thumbcount);

        public void onThumb(boolean success);

        public void onCancelThumb(boolean res);

        public void onUnthumbResult(int thumbcount);
    }
}
