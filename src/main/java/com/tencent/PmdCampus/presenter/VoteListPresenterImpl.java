/*
 * Loads a page of vote posts for a user from PostService and delivers it to the view. On failure
 * it logs the error, shows a toast only for HTTP errors, and passes null to the view.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PostListResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoteListPresenterImpl extends BasePresenterImpl<VoteListPresenter.VoteListMvpView>
        implements VoteListPresenter {

    /**
     * Tag derived from the class name, so it follows renames.
     */
    private final static String TAG = VoteListPresenterImpl.class.getSimpleName();

    @Override
    public void queryVoteList(int page, String uid) {
        PostService service = CampusApplication.getInstance().getService(PostService.class);
        // The first argument is always the constant 0; only page and uid vary with the caller.
        Subscription subscription = service.getVotePosts(0, page, uid).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<PostListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged before the attachment check so failures are recorded even with no
                        // view.
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            if (e instanceof HttpException){
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "系统繁忙");
                                getMvpView().showToast(errorPair.second);
                            }
                            // Every failure type ends here with null, so the view must treat null
                            // as a failed load.
                            getMvpView().onQueryVoteList(null);
                        }
                    }

                    @Override
                    public void onNext(PostListResponse postListResponse) {
                        // Success is gated on getMvpView() being non-null rather than
                        // isViewAttached().
                        if (getMvpView() != null) {
                            getMvpView().onQueryVoteList(postListResponse);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
