/*
 * Contract for comment actions on a resource: add, the reply call, query a page, and thumb up or
 * cancel a thumb. CommentView has callbacks for each outcome. Thumb operations report only
 * failures; there is no success callback for them.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface CommentPresenter extends MvpPresenter<CommentPresenter.CommentView> {
    void addComment(Comment comment);
    void replyComment(String resourceId, String commentId, String content);
    void queryComments(String findType, String findTypeId, String findTypeOwner, String sort, int start, int count);


    void thumbUp(Comment comment);
    void cancelThumb(Comment comment);

    interface CommentView extends ToastView {
        void onCommentOpSuccess(Comment comment);
        void onCommnetOpFailed();
        void onQueryCommentList(CommentListResponse commentListResponse);
        void onQueryCommentFailed();
        void onThumbFailed();
        void onUnThumbFailed();
    }
}
