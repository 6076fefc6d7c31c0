/*
 * Stand-in for the com.store.cache object cache (not served by any registry). It keeps its values
 * in the same disk store as the Reservoir stand-in, which the application opens at
 * start-up.
 */
package com.store.cache;

import com.anupcowkur.reservoir.Reservoir;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public final class ObjectCache {
	private ObjectCache() {
	}

	public static boolean contains(String key) throws IOException {
		return Reservoir.contains(key);
	}

	public static <T> T get(String key, Class<T> classOfT) throws IOException {
		return Reservoir.get(key, classOfT);
	}

	public static void put(String key, Object value) throws IOException {
		Reservoir.put(key, value);
	}

	/** Emits true once the key is gone. */
	public static Observable<Boolean> deleteAsync(final String key) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(final Subscriber<? super Boolean> subscriber) {
				Reservoir.deleteAsync(key, new com.anupcowkur.reservoir.ReservoirDeleteCallback() {
					@Override
					public void onSuccess() {
						subscriber.onNext(true);
						subscriber.onCompleted();
					}

					@Override
					public void onFailure(Exception e) {
						subscriber.onError(e);
					}
				});
			}
		});
	}
}
