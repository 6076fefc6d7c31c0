/*
 * Sends comment operations through CommentApi and reports the outcome to a CommentView. Every
 * method follows the same shape. The request runs on the io scheduler and its result is observed
 * on the main thread. The subscription joins the base class's set. Each callback checks getMvpView
 * for null before touching the view, so results that arrive after the view is gone are dropped.
 * Only addComment and queryComments log their errors.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.api.CommentApi;
import com.tencent.PmdCampus.busevent.CommentReplyEvent;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.PoPoCommentResponse;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

public class CommentPresenterImpl extends BasePresenterImpl<CommentPresenter.CommentView> implements CommentPresenter {
    /**
     * Fetched once from the application when the presenter is constructed and reused for every
     * call.
     */
    CommentApi commentApi;
    Context context;

    public CommentPresenterImpl(Context context) {
        commentApi = CampusApplication.getInstance().getService(CommentApi.class);
        this.context = context;
    }

    @Override
    public void addComment(final Comment comment) {
        getSubscriptions().add(commentApi.postComment(comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PoPoCommentResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.logException("CommentPresenterImpl", e);
                                if (getMvpView() != null) {
                                    // Only HTTP errors produce a toast, using the message
                                    // ErrorParser extracts, with the fixed text passed here as a
                                    // fallback. Other errors skip the toast.
                                    if (e instanceof HttpException) {
                                        Pair<Long, String> result = ErrorParser.getErrorPair(e, "系统繁忙");
                                        getMvpView().showToast(result.second);
                                    }
                                    // Runs for every error while a view exists, after any toast.
                                    getMvpView().onCommnetOpFailed();
                                }
                            }

                            @Override
                            public void onNext(PoPoCommentResponse poPoCommentResponse) {
                                if (getMvpView() != null) {
                                    // Copies the server's comment id, resource id, creation time
                                    // and floor into the caller's own Comment, then returns that
                                    // same object to the view, so the caller's instance is updated
                                    // in place.
                                    comment.setCommentid(poPoCommentResponse.getCommentid());
                                    comment.setResourceid(poPoCommentResponse.getResourceid());
                                    comment.setCtime(poPoCommentResponse.getCtime());
                                    comment.setFloor(poPoCommentResponse.getFloor());
                                    getMvpView().onCommentOpSuccess(comment);
                                }
                            }
                        })
        );
    }

    @Override
    public void replyComment(final String resourceId, final String commentId, final String content) {
        // Sends resourceId, commentId and content through commentApi.deleteComment. The response
        // body is not read.
        getSubscriptions().add(commentApi.deleteComment(resourceId, commentId, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // No logging here; the view only learns that the operation failed.
                                if (getMvpView() != null) {
                                    getMvpView().onCommnetOpFailed();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // The CommentReplyEvent is posted only while a view is attached.
                                // If the view is gone when the response arrives, no event goes
                                // out.
                                if (getMvpView() != null) {
                                    Comment comment = new Comment();
                                    comment.setCommentid(resourceId);
                                    comment.setResourceid(content);
                                    EventBus.getDefault().post(new CommentReplyEvent(comment));
                                    // Passes null instead of a Comment, so onCommentOpSuccess has
                                    // to accept a null argument.
                                    getMvpView().onCommentOpSuccess(null);
                                }
                            }
                        })
        );
    }

    @Override
    public void queryComments(String findType, String findTypeId, String findTypeOwner, String sort, int page, int count) {
        // All six query arguments are forwarded unchanged, and the whole CommentListResponse goes
        // to the view as returned.
        getSubscriptions().add(commentApi.getCommentsPage(findType, findTypeId, findTypeOwner, sort, page, count)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CommentListResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Logging comes before the view check, so failures are recorded
                                // even after the view detaches.
                                LogUtils.logException("CommentPresenterImpl", e);

                                if (getMvpView() != null) {
                                    getMvpView().onQueryCommentFailed();
                                }
                            }

                            @Override
                            public void onNext(CommentListResponse commentResponse) {
                                if (getMvpView() != null) {
                                    getMvpView().onQueryCommentList(commentResponse);
                                }
                            }
                        })
        );
    }

    @Override
    public void thumbUp(Comment comment) {
        // Sends the comment's id together with the whole Comment. The response body is ignored on
        // success, so the view hears back only through onThumbFailed.
        getSubscriptions().add(commentApi.thumbComment(comment.getCommentid(), comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onThumbFailed();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                            }
                        })
        );
    }

    @Override
    public void cancelThumb(Comment comment) {
        // Same shape as thumbUp, but calls cancelThumbComment. Only failures reach the view,
        // through onUnThumbFailed.
        getSubscriptions().add(commentApi.cancelThumbComment(comment.getCommentid(), comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onUnThumbFailed();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                            }
                        })
        );
    }

}
