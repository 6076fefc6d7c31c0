/*
 * Stand-in for the com.store.cache object cache (not served by any registry). It keeps its values
 * in the same disk store as the Reservoir stand-in (com.a.a.a_2), which the application opens at
 * start-up.
 */
package com.store.cache;

import com.a.a.a_2;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public final class ObjectCache {
	private ObjectCache() {
	}

	public static boolean contains(String key) throws IOException {
		return a_2.a(key);
	}

	public static <T> T get(String key, Class<T> classOfT) throws IOException {
		return a_2.get(key, classOfT);
	}

	public static void put(String key, Object value) throws IOException {
		a_2.a(key, value);
	}

	/** Emits true once the key is gone. */
	public static Observable<Boolean> deleteAsync(final String key) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(final Subscriber<? super Boolean> subscriber) {
				a_2.a(key, new com.a.a.b_2() {
					@Override
					public void a() {
						subscriber.onNext(true);
						subscriber.onCompleted();
					}

					@Override
					public void a(Exception e) {
						subscriber.onError(e);
					}
				});
			}
		});
	}
}
