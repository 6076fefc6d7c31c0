/*
 * Retrofit calls for comments on a resource picked by the biz and resourceid pair, each yielding
 * an RxJava Observable. Reads use GET and posting uses POST. Thumbing and unthumbing are PUTs with
 * a flag in the query, and removal is a DELETE.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.PoPoCommentResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface CommentApi {

    /**
     * 获取评论
     *
     * @param isHot      是否只获取热门
     */
    @GET("/api/v1/comments")
    Observable<CommentListResponse> getComments(@Query("hot") int isHot,
                                         @Query("biz") String biz,
                                         @Query("resourceid") String resourceId);

    /**
     * 获取评论分页
     *
     * @param start      当前页第一条评论的序号
     */
    @GET("/api/v1/comments")
    Observable<CommentListResponse> getCommentsPage(@Query("orderby") String orderBy,
                                             @Query("sort") String sort,
                                             @Query("biz") String biz,
                                             @Query("resourceid") String resourceId,
                                             @Query("start") int start,
                                             @Query("num") int num);

    /**
     * 发表评论
     */
    @POST("/api/v1/comments")
    Observable<PoPoCommentResponse> postComment(@Body Comment request);

	/**
	 * 点赞评论
	 */
	@PUT("/api/v1/comments/{commentid}?thumb=1")
	Observable<ResponseBody> thumbComment(@Path("commentid") String commentId,
                                @Body Comment request);

	/**
	 * 删除评论
	 */
	@DELETE("/api/v1/comments/{commentid}")
	Observable<ResponseBody> deleteComment(@Path("commentid") String commentId,
                                 @Query("biz") String biz,
                                 @Query("resourceid") String resourceId);

	/**
	 * 取消赞评论
	 */
	@PUT("/api/v1/comments/{commentid}?cancel_thumb=1")
	Observable<ResponseBody> cancelThumbComment(@Path("commentid") String commentId,
                                      @Body Comment request);

}
