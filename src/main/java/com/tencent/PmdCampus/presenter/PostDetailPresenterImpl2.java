/*
 * Sends a post update and loads a single post, reporting both through a PostsView. showPosts2
 * uploads the given post and signals the outcome through onDeleteVote: null on success, a parsed
 * error message on failure. deleteVote fetches a post by the given id and hands it to showPosts,
 * with a 404 reported separately through queryDetailError. The callbacks check getMvpView() for
 * null instead of calling isViewAttached, and both subscriptions go into the inherited collection.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Posts;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostDetailPresenterImpl2 extends BasePresenterImpl<PostsPresenter.PostsView> implements PostsPresenter {
    private final Context context;
    private final PostService postService;

    public PostDetailPresenterImpl2(Context context) {
        this.context = context;
        // The service is resolved once here and reused by deleteVote; showPosts2 looks it up again
        // on each call.
        postService = CampusApplication.getInstance().getService(PostService.class);
    }


    @Override
    public void showPosts2(final Posts post) {
        // post must not be null; its postid selects the post to update, and the server's response
        // body is ignored.
        Subscription subscription=CampusApplication.getInstance().getService(PostService.class)
                .updatePost(post.getPostid(), post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (getMvpView() != null) {
                            // Null here means success to the view; a non-null argument carries the
                            // error message.
                            getMvpView().onDeleteVote(null);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("EditNewThingsPresenterImpl",e);
                        if(getMvpView()!=null) {
                            // ErrorParser gets an empty default text for this error, and only the
                            // message half of the pair is used.
                            Pair<Long, String> pair = ErrorParser.getErrorPair(e,"");
                            getMvpView().onDeleteVote(pair.second);
                        }

                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void deleteVote(final String tuid) {


        // tuid is passed unchanged as the id of the post to fetch.
        Subscription subscription=postService.getPost(tuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Posts>() {
                    @Override
                    public void call(Posts data) {
                        if (getMvpView() != null) {
                            getMvpView().showPosts(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (getMvpView() != null) {
                            // Only a 404 is handled separately; every other failure becomes
                            // showPosts(null), the same callback used for success, so the view
                            // must accept null.
                            if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_NOT_FOUND) {
                                getMvpView().queryDetailError();
                            } else {
                                getMvpView().showPosts(null);
                            }
                        }
                    }


                });
        getSubscriptions().add(subscription);

    }



}
