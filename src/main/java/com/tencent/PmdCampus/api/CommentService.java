/*
 * Retrofit endpoints for comments on a resource named by a biz and resourceid pair: paged and hot
 * listing, adding, deleting, and thumbing or un-thumbing. Deleting repeats biz and resourceid as
 * queries next to the comment id in the path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.PoPoCommentResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentService {

    /**
     * Paged by start and num, so start=20, num=10 ends the URL with &start=20&num=10; Retrofit
     * drops any String query whose argument is null.
     */
    @GET("/api/v1/comments")
    Observable<CommentListResponse> listComment(
            @Query("orderby") String orderby,
            @Query("sort") String sort,
            @Query("biz") String biz,
            @Query("resourceid") String resourceId,
            @Query("start") int start,
            @Query("num") int num
    );

    @GET("/api/v1/comments")
    Observable<CommentListResponse> getHotComments(
            @Query("hot") int hot,
            @Query("biz") String biz,
            @Query("resourceid") String resourceId
    );

    @POST("/api/v1/comments")
    Observable<PoPoCommentResponse> addComment(@Body Comment mComment);

    @DELETE("/api/v1/comments/{commentid}")
    Observable<ResponseBody> deleteComment(@Path("commentid") String commentId,
                                           @Query("biz") String biz,
                                           @Query("resourceid") String resourceId);

    /**
     * The thumb flag is fixed in the URL, and the Comment is also sent as the body, so the PUT
     * carries both the path id and the serialized object.
     */
    @PUT("/api/v1/comments/{commentid}?thumb=1")
    Observable<ResponseBody> thumbComment(@Path("commentid") String commentId,
                                          @Body Comment comment);

    @PUT("/api/v1/comments/{commentid}?cancel_thumb=1")
    Observable<ResponseBody> unthumbComment(@Path("commentid") String commentId,
                                            @Body Comment comment);
}
