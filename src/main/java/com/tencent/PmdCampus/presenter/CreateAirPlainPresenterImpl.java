/*
 * Sends a new Plain to AirPlainService and picks a random tip text for the view. Each request runs
 * on the IO scheduler, reports on the main thread, and is added to the base presenter's
 * subscription collection. Callbacks call the view only after checking that getMvpView() is
 * non-null. Errors become a code/message pair through RegexUtil.extractErrCodeMsg, and each method
 * passes its own default message argument.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.AirPlainService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.model.PlaneTips;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

public class CreateAirPlainPresenterImpl extends BasePresenterImpl<CreateAirPlainPresenter.View>
        implements CreateAirPlainPresenter {
    private static final String TAG = CreateAirPlainPresenter.class.getSimpleName();

    AirPlainService service;
    Context mContext;

    public CreateAirPlainPresenterImpl(Context context) {
        service = CampusApplication.getCampusApplication().getRestfulService(AirPlainService.class);
        this.mContext = context;
    }

    @Override
    public void createAirPlain( Plain plain) {
        // onCompleted is left empty because the whole result is handled in onNext or onError. The
        // view sees either onCreateAirPlain with the Plain the server returned, or onCreateFailed.
        getSubscriptions().add((service.createAirPlain(plain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Plain>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            Pair<Long,String> msg = RegexUtil.extractErrCodeMsg(e, "");
                            getMvpView().onCreateFailed(msg.first, msg.second);
                        }
                    }

                    @Override
                    public void onNext(Plain response) {
                        if (getMvpView() != null) {
                            getMvpView().onCreateAirPlain(response);
                        }
                    }
                })
        ));

    }

    @Override
    public void randomPlainText(final String currentPlainText) {
        getSubscriptions().add((service.randomTips()
                .map(new Func1<PlaneTips, List<String>>() {
                    @Override
                    public List<String> call(PlaneTips planeTips) {
                        return planeTips != null ? planeTips.getTips() : Collections.<String>emptyList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            // Passed as the default message argument of extractErrCodeMsg for
                            // random-text failures.
                            final String DEFAULT_ERROR_TIPS = "哎呀，灰机猫也不知道说什么好，麻烦你在想想吧...";
                            Pair<Long,String> msg = RegexUtil.extractErrCodeMsg(e, DEFAULT_ERROR_TIPS);
                            getMvpView().ongetRandomFailed(msg.first, msg.second);
                        }
                    }

                    @Override
                    public void onNext(List<String> plainTexts) {
                        if (getMvpView() != null) {
                            // An empty tip list is reported through ongetRandomFailed with the
                            // same fixed code and message as the later case where every tip
                            // matched the current text.
                            if (plainTexts.size() <= 0) {
                                getMvpView().ongetRandomFailed(9527L, "后台服务器错误");
                            } else {
                                // Removes the current text so the same tip is not offered twice in
                                // a row. For example, tips [A, B] with current A leave [B], so B
                                // is picked. remove(Object) drops only the first occurrence, so it
                                // repeats until no copy of the current text is left.
                                while (plainTexts.contains(currentPlainText)) {
                                    plainTexts.remove(currentPlainText);
                                }

                                // Example: tips [A, A] with current A leave an empty list, so this
                                // branch reports failure instead of picking. Tips [A, B, C] with
                                // current A leave [B, C], and nextInt(2) picks B or C.
                                if (plainTexts.size() > 0) {
                                    // nextInt(size) returns an index from 0 to size-1. The size
                                    // check above is required because nextInt(0) throws.
                                    String randText = plainTexts.get(new Random().nextInt(plainTexts.size()));
                                    getMvpView().onGetRandomText(randText);
                                } else {
                                    getMvpView().ongetRandomFailed(9527L, "后台服务器错误");
                                }
                            }
                        }
                    }
                })
        ));
    }
}
