/*
 * Uploads an edited post and reports the outcome to a PostEditView. On success the view receives
 * the same Posts object that was sent, because the response body is ignored. On failure the error
 * is logged and shown as a toast that joins a fixed prefix with ErrorParser's message in brackets.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.Posts;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PostEditPresenterImpl extends BasePresenterImpl<PostEditPresenter.PostEditView> implements PostEditPresenter {

    /**
     * The log tag is derived from the class, so it follows a rename.
     */
    private static final String TAG = PostEditPresenterImpl.class.getSimpleName();
    private Context context;

    public PostEditPresenterImpl(Context context) {
        this.context = context;
    }


    public void updatePost(final Posts post) {

        // post must not be null; its postid addresses the update, and the whole object is sent as
        // the body.
        Subscription subscription=CampusApplication.getInstance().getService(PostService.class)
                .updatePost(post.getPostid(), post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        if (getMvpView() != null) {
                            // The post captured from the request is echoed back, so the view sees
                            // its local edit, not any changes made by the server.
                            getMvpView().onEditResponse(post);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException(TAG,e);
                        if(getMvpView()!=null) {
                            Pair<Long, String> pair = ErrorParser.getErrorPair(e,"");
                            // For a parsed message m, the toast reads the prefix followed by [m];
                            // with an empty message it ends in [].
                            getMvpView().showToast("发布失败" + "[" + pair.second + "]");
                        }

                    }
                });
        getSubscriptions().add(subscription);

    }
}
