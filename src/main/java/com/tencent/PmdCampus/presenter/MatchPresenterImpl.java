/*
 * Fetches matches for a MeetChoice, sending along the visitor string saved in AdInfoPrefs, and
 * hands the result or a parsed error to the attached MatchMvpView.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.pref.AdInfoPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.QueryMatchResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchPresenterImpl extends BasePresenterImpl<MatchPresenter.MatchMvpView>
        implements MatchPresenter {

    Context context;

    public MatchPresenterImpl(Context context){
        this.context = context;
    }

    @Override
    public void queryMatch(MeetChoice meetChoice) {
        UserApi api = CampusApplication.getInstance().getService(UserApi.class);
        // Read before the request and cleared only after a successful response reaches an attached
        // view, so after an error the same visitors are sent again next time.
        String visitors = AdInfoPrefs.getVisitors(context);

        getSubscriptions().add(api.queryMatch(meetChoice.getGender(),meetChoice.getSchoolid()
                ,meetChoice.getCollegeid(), meetChoice.getProvince(), meetChoice.getCity(), visitors)
                .retryWhen(new RetryUtils.RetryOnInterceptor(3,5000 ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryMatchResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Any throwable, not only HTTP errors, is parsed here, with the given fallback
                    // message passed to ErrorParser.
                    Pair<Long,String> pair = ErrorParser.getErrorPair(e,"服务器内部错误");
                    getMvpView().recommentFriendsError(pair.first, pair.second);
                }
            }

            @Override
            public void onNext(QueryMatchResponse pair) {
                if (isViewAttached()){
                    AdInfoPrefs.clearVisitors(context);
                    getMvpView().showRecommendFriends(pair);
                }

            }
        }))
        ;
    }


}
