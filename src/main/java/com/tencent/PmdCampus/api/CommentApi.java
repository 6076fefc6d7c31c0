package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.PoPoCommentResponse;

import retrofit2.b.a_2;
import retrofit2.b.b_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * getComments and getCommentsPage share one path; isHot is an int, not a boolean. thumbComment and
 * cancelThumbComment differ only by the thumb=1 or cancel_thumb=1 query, and both send the Comment
 * as body. deleteComment sends biz and resourceid as query keys.
 */
public interface CommentApi {

    /**
     * 获取评论
     *
     * @param isHot      是否只获取热门
     */
    @f(a = "/api/v1/comments")
    c_2<CommentListResponse> getComments(@TIMElem(a = "hot") int isHot,
                                         @TIMElem(a = "biz") String biz,
                                         @TIMElem(a = "resourceid") String resourceId);

    /**
     * 获取评论分页
     *
     * @param start      当前页第一条评论的序号
     */
    @f(a = "/api/v1/comments")
    c_2<CommentListResponse> getCommentsPage(@TIMElem(a = "orderby") String orderBy,
                                             @TIMElem(a = "sort") String sort,
                                             @TIMElem(a = "biz") String biz,
                                             @TIMElem(a = "resourceid") String resourceId,
                                             @TIMElem(a = "start") int start,
                                             @TIMElem(a = "num") int num);

    /**
     * 发表评论
     */
    @TIMAddFriendRequest(a = "/api/v1/comments")
    c_2<PoPoCommentResponse> postComment(@a_2 Comment request);

	/**
	 * 点赞评论
	 */
	@TIMCallBack(a = "/api/v1/comments/{commentid}?thumb=1")
	c_2<okhttp3.y> thumbComment(@TIMCustomElem(a = "commentid") String commentId,
                                @a_2 Comment request);

	/**
	 * 删除评论
	 */
	@b_2(a = "/api/v1/comments/{commentid}")
	c_2<okhttp3.y> deleteComment(@TIMCustomElem(a = "commentid") String commentId,
                                 @TIMElem(a = "biz") String biz,
                                 @TIMElem(a = "resourceid") String resourceId);

	/**
	 * 取消赞评论
	 */
	@TIMCallBack(a = "/api/v1/comments/{commentid}?cancel_thumb=1")
	c_2<okhttp3.y> cancelThumbComment(@TIMCustomElem(a = "commentid") String commentId,
                                      @a_2 Comment request);

}
