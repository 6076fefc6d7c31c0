/*
 * Fetches IM signatures from the server and keeps them in user preferences along with the time
 * each was saved. reqSig yields the signature string on the main thread, saveNewSig stores it and
 * stamps the time, and isSigExpired measures the age of that stamp.
 */
package com.tencent.PmdCampus.presenter.im.business;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.IMService;
import com.tencent.PmdCampus.comm.config.Config;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.SigResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;

public class SigBusiness {

    private static final long SIG_LIFE = 180 * 24 * 60 * 60 * 1000L;

    private SigBusiness() {
    }

    /**
     * A stamp of 0 or less counts as expired; otherwise, e.g., signedAt = 1,000 and now =
     * 7,776,001,001 give a gap of 7,776,000,001 ms, one over the limit, so it returns true.
     */
    public static boolean isSigExpired(Context context, long now) {
        long signedAt = UserPref.getUserImSigDeadline(context);
        // 超过90天视为过期
        return (signedAt <= 0 || (now - signedAt) > 7776000000L);
    }

    public static Observable<String> reqSig() {
        return CampusApplication.getCampusApplication()
                .getRestfulService(IMService.class)
                .getSig(Config.IM_SIG_HTTP_URL)
                .map(new Func1<SigResponse, String>() {
                    @Override
                    public String call(SigResponse sigResponse) {
                        return sigResponse.getSig();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static LocalUserInfo saveNewSig(Context context, String sig) {
        LocalUserInfo localUserInfo = UserPref.getLocalUserInfo(context);
        localUserInfo.setUserSig(sig);
        UserPref.setLocalUserInfo(context, localUserInfo);
        // The stored value is the save time in ms, which isSigExpired measures age from; a null
        // sig stores 0 so it reads as expired.
        UserPref.setUserImSigDeadline(context, (sig == null ? 0 : System.currentTimeMillis()));
        return localUserInfo;
    }
}
