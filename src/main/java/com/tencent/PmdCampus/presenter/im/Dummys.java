package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.comm.utils.Logger;

import rx.b.b;

/**
 * Shared callbacks that only log, for subscriptions whose results and errors are otherwise
 * ignored.
 */
public class Dummys {

	public static final b<Object> DUMMY_ON_NEXT = new b<Object>() {

		@Override
		public void call(Object object) {
			Logger.i("onNext " + object);
		}

	};

	public static final b<Throwable> DUMMY_ON_ERROR = new b<Throwable>() {

		@Override
		public void call(Throwable e) {
			Logger.e(e);
		}

	};

}
