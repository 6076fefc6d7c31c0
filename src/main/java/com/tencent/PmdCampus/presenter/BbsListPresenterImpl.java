/*
 * Presenter for the post list screen: it fetches post pages from PostService and school details
 * from SchoolService, and hands each result to the view. Each request runs on RxJava's io
 * scheduler and delivers on the Android main thread. Every subscription is added to the base
 * presenter's subscription collection. Every callback that reaches the view first checks
 * isViewAttached. refreshPosts reads a per-user cache first and falls back to a network fetch.
 * showPostList writes that cache back. The presenter also observes FriendshipEventInitializer from
 * construction until detachView, so it can mark topics with a badge when matching messages arrive.
 */
package com.tencent.PmdCampus.presenter;

import com.storage.cache.CacheManager;
import com.storage.cache.ReadCallback;
import com.storage.cache.WriteCallback;
import com.tencent.TIMMessage;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.api.SchoolService;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.view.fragment.BbsListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BbsListPresenterImpl extends BasePresenterImpl<BbsListView> implements BbsListPresenter, Observer{

    private BbsListView view;
    private PostService bbsService;
    private SchoolService schoolService;
    /**
     * The current user's uid is read once in the constructor. It suffixes all three cache keys, so
     * each user's cached list and its two JSON strings are stored apart.
     */
    private String uid;

    public BbsListPresenterImpl(BbsListView view){
        this.view = view;
        bbsService = CampusApplication.getInstance().getService(PostService.class);
        schoolService = CampusApplication.getInstance().getService(SchoolService.class);
        uid = CampusApplication.getInstance().getCurrentUser().getUid();

        // This registration must be undone in detachView. Otherwise the singleton keeps this
        // presenter and its view reachable and keeps calling update.
        FriendshipEventInitializer.getInstance().addObserver(this);
    }

    private String getCacheKey() {
        return "cacheRecommendBbs" + uid;
    }

    /**
     * Companion keys for the two raw JSON strings stored next to the cached post list.
     * showPostList writes them, and refreshPosts reads them back under the same keys.
     */
    private String getCacheKey1() {
        return "cacheRecommendBbs1" + uid;
    }

    private String getCacheKey2() {
        return "cacheRecommendBbs2" + uid;
    }

    @Override
    public void refreshPosts() {
        // 从缓存获取
        CacheManager.getAsync(getCacheKey(), PostListResponse.class, new ReadCallback<PostListResponse>() {
            @Override
            public void onSuccess(PostListResponse reponse) {
                // If the view detached while the cache was being read, nothing is delivered and no
                // network fallback is started.
                if (!isViewAttached()) {
                    return;
                }

                try {
                    if (!CollectionUtils.isEmpty(reponse.getBbs())) {
                        String json1 = CacheManager.get(getCacheKey1(), String.class);
                        String json2 = CacheManager.get(getCacheKey2(), String.class);
                        getMvpView().onGetBbsListFromCache(reponse.getBbs(), json1, json2);
                        LogUtils.logInfo("BbsListPresenterImpl", "load bbs list cache success for user " + uid);
                    } else {
                        // An empty or missing post list is turned into an exception, so it takes
                        // the same catch path as a failed read.
                        throw new IllegalStateException();
                    }
                } catch (Throwable e) {
                    LogUtils.logError("BbsListPresenterImpl", "load bbs list cache failed for user " + uid + " " + e.getMessage());
                    // The catch path here and onFailure below use the same fixed arguments. So an
                    // unusable cache and a read error both end in one network request, whose
                    // result reaches the view through updateTopicInfo.
                    updateTopicInfo(0, 10, "", "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.logError("BbsListPresenterImpl", "load bbs list cache failed for user " + uid + " " + e.getMessage());
                updateTopicInfo(0, 10, "", "");
            }
        });
    }

    @Override
    public void setPageIndex(int index) {
        // The page index is passed with a constant 1 to getSchoolDetail. Errors are only logged,
        // and the view gets no callback.
        Subscription subscription = schoolService.getSchoolDetail(index, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserSchool>() {
                    @Override
                    public void call(UserSchool school) {
                        if (isViewAttached()) {
                            getMvpView().onGetSchool(school);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("BbsListPresenterImpl", throwable);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void setPostStatus(int type, int index) {
        // On success the view gets the response. On any error it gets null, so onGetBbsList must
        // accept null as a failed load.
        Subscription subscription = bbsService.getFollowPosts(type, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse reponse) {
                        if (isViewAttached()) {
                            view.onGetBbsList(reponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onGetBbsList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void updateTopicInfo(final int old2now, int index, String location, String location_name) {
        // The post type is fixed at 1 for every call to this method.
        int type = 1;
        Subscription subscription = bbsService.getNewsPosts(type, old2now, index, location, location_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse camPusRsp) {
                        // old2now is copied onto the response only when it contains posts. A null
                        // or empty response reaches the view unchanged, and on error the view
                        // receives null.
                        if (camPusRsp != null && !CollectionUtils.isEmpty(camPusRsp.getBbs())) {
                            camPusRsp.setOld2now(old2now);
                        }

                        if (isViewAttached()) {
                            view.onGetBbsList(camPusRsp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("BbsListPresenterImpl", throwable);
                        if (isViewAttached()) {
                            view.onGetBbsList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void updatePostStatus(Posts posts, int index) {
        // A null cursor is replaced by a new Posts, so the request sends whatever score, reply
        // time, ctime and post id a new Posts holds.
        if (posts == null) {
            posts = new Posts();
        }
        Subscription subscription = bbsService.getNearbyPosts(posts.getScore(), posts.getLastreplytime(), posts.getCtime(), posts.getPostid(), index).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse reponse) {
                        if (isViewAttached()) {
                            view.onGetBbsList(reponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logErrorWithThrowable("BbsListPresenterImpl", "getSchoolBbs", throwable);
                        if (isViewAttached()) {
                            view.onGetBbsList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void showSchoolBoard(UserSchool mSchool, String location_name) {
        // mSchool must not be null, since its id is read before any request is made. Results go to
        // onGetSchoolBbsV2, not onGetBbsList, with null on error.
        Subscription subscription = bbsService.getSchoolPosts(mSchool.getId(), location_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse reponse) {
                        if (isViewAttached()) {
                            view.onGetSchoolBbsV2(reponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logErrorWithThrowable("BbsListPresenterImpl", "getSchoolBbsV2()", throwable);
                        if (isViewAttached()) {
                            view.onGetSchoolBbsV2(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void loadPostsByTag(String type, int index, int size) {
        // The tag, page index and page size go straight to getUserPosts. An error is not logged
        // here and only sends null to the view.
        Subscription subscription = bbsService.getUserPosts(type, index, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse reponse) {
                        if (isViewAttached()) {
                            view.onGetBbsList(reponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            view.onGetBbsList(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void showPostList(final List<Posts> allPosts, final String json1, final String json2) {
        // A null or empty list leaves the cache untouched. Otherwise the posts are copied into a
        // new list, so trimming never changes the caller's list.
        if (!CollectionUtils.isEmpty(allPosts)) {
            List<Posts> posts = new ArrayList<>(allPosts);
            // The cache holds at most 50 posts. For example, 73 posts are cut to the first 50, and
            // 30 posts are stored as they are.
            if (posts.size() > 50) {
                posts = posts.subList(0, 50);
            }

            PostListResponse response = new PostListResponse();
            response.setBbs(posts);

            // The two JSON strings are written only after the post list is stored. A failed list
            // write skips them. A null string is skipped and leaves any older value under its key.
            CacheManager.putAsync(getCacheKey(), response, new WriteCallback() {
                @Override
                public void onSuccess() {
                    try {
                        if (json1 != null) {
                            CacheManager.put(getCacheKey1(), json1);
                        }
                        if (json2 != null) {
                            CacheManager.put(getCacheKey2(), json2);
                        }
                        LogUtils.logInfo("BbsListPresenterImpl", "bbs list cache success for user " + uid);
                    } catch (IOException e) {
                        LogUtils.logError("BbsListPresenterImpl", "bbs list cache failed for user " + uid);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    LogUtils.logError("BbsListPresenterImpl", "bbs list cache failed for user " + uid);
                }
            });
        }
    }

    @Override
    public void loadMorePosts(String topic, int index, int size) {
        // The topic, index and size go to getPostsByTag. Errors are only logged, so the view is
        // not told when a load fails.
        Subscription subscription = bbsService.getPostsByTag(topic, index, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostListResponse>() {
                    @Override
                    public void call(PostListResponse reponse) {
                        if (isViewAttached()) {
                            view.onGetBbsList(reponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("BbsListPresenterImpl", throwable);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Undoes the observer registration made in the constructor, after the base class has
        // detached the view.
        FriendshipEventInitializer.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Events that arrive while no view is attached, or that carry no data, are ignored.
        if (!isViewAttached() || data == null) {
            return;
        }

        if (observable instanceof FriendshipEventInitializer && data instanceof TIMMessage) {
            TIMMessage message = (TIMMessage) data;
            // A badge is shown only for a message that passes UnreadCounter.isBlocked on
            // message.g() and whose parsed MessageInfo reports isFollowBbs. The badge is keyed by
            // the postid field.
            if (UnreadCounter.isBlocked(message.g())) {
                MessageInfo info = MessageInfo.fromMessage(message);
                if (info.isFollowBbs()) {
                    getMvpView().showTopicBadge(info.getStringField("postid"), true);
                }
            }
        }
    }
}
