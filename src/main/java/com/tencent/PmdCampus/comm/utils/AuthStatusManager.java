package com.tencent.PmdCampus.comm.utils;

import com.tencent.PmdCampus.CampusApplication;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The current user's identity-check state (-400 rejected, 0 none, 100 checking, ...).
 */
public class AuthStatusManager {

	/** Emits the state once, read when subscribed. */
	public static Observable<Integer> observeAuthStatus() {
		return Observable.fromCallable(new Callable<Integer>() {
			@Override
			public Integer call() {
				return CampusApplication.getInstance().getAuthState();
			}
		});
	}
}
