/*
 * Shared RxJava callbacks for subscriptions whose results are ignored. ON_NEXT logs each item
 * through its string form, and ON_ERROR logs the throwable.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.comm.utils.LogUtils;

import rx.functions.Action1;

public class DummyCallbacks {
    public static final Action1<Object> ON_NEXT = new Action1<Object>()
    {
        @Override
        public void call(Object s) {
            LogUtils.logInfo("Dummys", "onNext " + s);
        };
    };
    public static final Action1<Throwable> ON_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable s) {
            LogUtils.logException("Dummys", s);
        }
    };
}
