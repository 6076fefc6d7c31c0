/*
 * Carries out PlainPresenter over PlaneApi with RxJava. Requests run on the io scheduler, results
 * arrive on the Android main thread, and each Subscription is kept in getSubscriptions().
 * createAirPlain posts a Plain through updatePlane and reports the returned Plain or a parsed
 * error. getRandomText fetches the tip list, removes every copy of the text to avoid and reports
 * one remaining tip at random. Callbacks check getMvpView() for null, so nothing is shown while no
 * view is set.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PlaneApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PlaneTips;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PlainPresenterImpl extends BasePresenterImpl<PlainPresenter.PlainView> implements PlainPresenter {
    PlaneApi planeService;
    Context context;

    public PlainPresenterImpl(Context ctx) {
        this.planeService = CampusApplication.getInstance().getService(PlaneApi.class);
        this.context = ctx;
    }

    /**
     * onNext delivers the Plain the server returns, not the argument that was sent.
     */
    @Override public void createAirPlain(Plain plain) {
        getSubscriptions().add(
                planeService.updatePlane(plain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Plain>() {
                            @Override public void onCompleted() {
                            }

                            @Override public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    // The error pair comes from ErrorParser.getErrorPair with an
                                    // empty default message. Its first and second fields become
                                    // the code and reason passed to onCreateFailed.
                                    Pair<Long, String> err = ErrorParser.getErrorPair(e, "");
                                    getMvpView().onCreateFailed(err.first, err.second);
                                }
                            }

                            @Override public void onNext(Plain msg) {
                                if (getMvpView() != null) {
                                    getMvpView().onCreateAirPlain(msg);
                                }
                            }
                        })
        );
    }

    @Override public void getRandomText(final String excludeText) {
        // Used only as the fallback reason that ErrorParser receives for a failed request. It is
        // not used when the request succeeds but yields no usable tip.
        final String defaultMessage = "哎呀，灰机猫也不知道说什么好，麻烦你在想想吧...";

        getSubscriptions().add(
                planeService.fetchPlaneTips()
                        .map(new Func1<PlaneTips, List<String>>() {
                            public List<String> extractTips(PlaneTips tips) {
                                // A null PlaneTips becomes an empty list, so onNext reports the
                                // empty case instead of failing on null.
                                if (tips != null) {
                                    return tips.getTips();
                                } else {
                                    return Collections.emptyList();
                                }
                            }

                            @Override public List<String> call(PlaneTips tips) {
                                return extractTips(tips);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<String>>() {
                            @Override public void onCompleted() {
                            }

                            @Override public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    Pair<Long, String> err = ErrorParser.getErrorPair(e, defaultMessage);
                                    getMvpView().onGetRandomFailed(err.first, err.second);
                                }
                            }

                            @Override public void onNext(List<String> msgs) {
                                if (getMvpView() != null) {
                                    if (msgs.size() > 0) {
                                        // List.remove(Object) drops only the first equal entry, so
                                        // it is repeated until no copy of excludeText is left.
                                        while (msgs.contains(excludeText)) {
                                            msgs.remove(excludeText);
                                        }

                                        // Exclusion can empty the list. For example, tips ["a",
                                        // "a"] with excludeText "a" leave nothing, which is
                                        // reported with the same code 9527 as an empty response.
                                        if (msgs.size() > 0) {
                                            // nextInt(size) yields 0 to size-1, so any remaining
                                            // tip can be chosen. For example, tips ["a", "b", "c"]
                                            // with excludeText "b" leave two tips, and nextInt(2)
                                            // picks index 0 or 1.
                                            getMvpView().onGetRandomText(msgs.get(new Random().nextInt(msgs.size())));
                                        } else {
                                            getMvpView().onGetRandomFailed(9527L, "后台服务器错误");
                                        }
                                    } else {
                                        // An empty tip list is reported as a failure, not as an
                                        // empty text.
                                        getMvpView().onGetRandomFailed(9527L, "后台服务器错误");
                                    }
                                }
                            }
                        })
        );
    }
}
