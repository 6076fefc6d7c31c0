/*
 * Shared RxJava callbacks that only log: DUMMY_ON_NEXT logs each item at info level and
 * DUMMY_ON_ERROR logs the throwable.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.igame.tools.log.Logger;

import rx.functions.Action1;

public class Dummys {

	public static final Action1<Object> DUMMY_ON_NEXT = new Action1<Object>() {

		@Override
		public void call(Object object) {
			Logger.i("onNext " + object);
		}

	};

	public static final Action1<Throwable> DUMMY_ON_ERROR = new Action1<Throwable>() {

		@Override
		public void call(Throwable e) {
			Logger.e(e);
		}

	};

}
