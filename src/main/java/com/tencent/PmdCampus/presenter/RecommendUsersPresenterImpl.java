/*
 * Loads recommended user lists from the user API and forwards each result to the view passed to
 * the constructor or to the one returned by getMvpView. Every request runs on an IO thread,
 * delivers on the main thread and is added to the base presenter's subscriptions. No failure is
 * thrown to the caller: each error path reports null. The two paged loads that pass paging values
 * back report zeros in place of the requested page. Only the may-know and by-id loads log their
 * errors.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.view.fragment.RecommendtView;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendUsersPresenterImpl extends BasePresenterImpl<RecommendtView> implements RecommendUsersPresenter {
    public static final String TAG = RecommendUsersPresenterImpl.class.getSimpleName();
    /**
     * Receives the like-rank, new-student, school-mate and interest-mate results, while the
     * may-know and by-id results go through getMvpView.
     */
    private RecommendtView view;

    /**
     * Obtained once from the application's service registry and shared by every load.
     */
    private UserApi userApi;

    public RecommendUsersPresenterImpl(RecommendtView view){
        this.view = view;
        userApi = CampusApplication.getInstance().getService(UserApi.class);
    }

    @Override
    public void loadMayKnowUsers() {
        // Takes no arguments and returns a batch user response, the same type as the by-id query.
        Subscription subscription = userApi.getMayKnowUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BatchQueryUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        // The may-know load checks only that getMvpView is not null, rather than
                        // calling isViewAttached.
                        if (getMvpView() != null) {
                            // Null reports a failed may-know query.
                            getMvpView().onQueryMayKnowUser(null);
                        }
                    }

                    @Override
                    public void onNext(BatchQueryUserResponse response) {
                        if (getMvpView() != null) {
                            getMvpView().onQueryMayKnowUser(response);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }


    /***
     * 大家赞排行榜
     *
     * @param sorttype  排序方式
     */
    @Override
    public void loadLikeRank(final int sorttype) {
        Subscription subscription = userApi.getRankedUsers(sorttype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendResponse>() {
                               @Override
                               public void call(RecommendResponse response) {
                                   // Returning early drops the result when the view has been
                                   // detached in the meantime.
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Both branches end up passing the response's users, or null
                                   // when the response itself is null.
                                   if (response != null) {
                                       view.onGetLikeRank(response.getUsers());
                                   } else {
                                       view.onGetLikeRank(response != null ? response.getUsers() : null);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // This error is not logged; it only becomes a null list.
                                   view.onGetLikeRank(null);
                               }
                           }
                );
        getSubscriptions().add(subscription);
    }

    /**
     * 加载新同学
     *
     * @param pageSize: 每页条数
     * @param pageNo：  页码
     */
    @Override
    public void loadNewStudents(final int pageSize, final int pageNo) {
        // pageSize and pageNo go to the server, but the new-student callback gets only the user
        // list, not the paging values.
        Subscription subscription = userApi.getNewMates(pageSize, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendResponse>() {
                               @Override
                               public void call(RecommendResponse response) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // A null response becomes a null list, the same value the error
                                   // path sends.
                                   if (response != null) {
                                       view.onGetNewStudents(response.getUsers());
                                   } else {
                                       view.onGetNewStudents(null);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   view.onGetNewStudents(null);
                               }
                           }
                );
        getSubscriptions().add(subscription);
    }

    /**
     * 获取校友
     * @param pageSize 每页条数
     * @param pageNo 页码
     * @param fetchType 拉取类型
     */
    @Override
    public void loadSchoolMates(final int pageSize, final int pageNo, final int fetchType) {
        // fetchType goes only to the server. The view gets the whole response plus the requested
        // page size and number.
        Subscription subscription = userApi.getSchoolMates(pageSize, pageNo, fetchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendResponse>() {
                               @Override
                               public void call(RecommendResponse response) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Both branches forward the response as it is, so a null
                                   // response reaches the view with the requested paging values.
                                   if (response != null) {
                                       view.onGetSchoolMate(response, pageSize, pageNo);
                                   } else {
                                       view.onGetSchoolMate(response, pageSize, pageNo);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Failure sends a page size and number of zero, so the view
                                   // cannot tell the failed page from these arguments.
                                   view.onGetSchoolMate(null, 0, 0);
                               }
                           }
                );
        getSubscriptions().add(subscription);
    }
    @Override
    public void queryUsersByIds(List<String> ids, final int type) {
        Subscription subscription = userApi.getUsersByIds(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BatchQueryUserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(TAG, e);
                        if (isViewAttached()) {
                            // On failure the load type is reported as 0, not as the type the
                            // caller asked for.
                            getMvpView().onQueryUserByIds(null, 0);
                        }
                    }

                    @Override
                    public void onNext(BatchQueryUserResponse response) {
                        if (isViewAttached()) {
                            getMvpView().onQueryUserByIds(response, type);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * 共同兴趣
     *
     * @param pageSize    每页条数
     * @param pageNo      页码
     * @param similarType 相似类型
     */
    @Override
    public void loadInterestMates(final int pageSize, final int pageNo, int similarType) {
        // similarType is sent to the server but not passed back, while pageSize and pageNo are
        // passed back, which is why they are final.
        Subscription subscription = userApi.getSameInterestMates(pageSize, pageNo, similarType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecommendResponse>() {
                               @Override
                               public void call(RecommendResponse response) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   if (response != null) {
                                       view.onGetInterestMate(response, pageSize, pageNo);
                                   } else {
                                       view.onGetInterestMate(response, pageSize, pageNo);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // As with school mates, failure reports paging values of zero.
                                   view.onGetInterestMate(null, 0, 0);
                               }
                           }
                );
        getSubscriptions().add(subscription);
    }
}
