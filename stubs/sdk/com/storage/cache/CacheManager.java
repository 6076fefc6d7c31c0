/*
 * Stand-in for the com.storage.cache key/value cache (not served by any registry). It keeps its
 * values in the same disk store as the Reservoir stand-in, which the application
 * opens at start-up.
 */
package com.storage.cache;

import com.anupcowkur.reservoir.Reservoir;

import java.io.IOException;

public final class CacheManager {
	private CacheManager() {
	}

	public static void put(String key, Object value) throws IOException {
		Reservoir.put(key, value);
	}

	public static <T> T get(String key, Class<T> classOfT) throws IOException {
		return Reservoir.get(key, classOfT);
	}

	public static <T> void getAsync(final String key, final Class<T> classOfT, final ReadCallback<T> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				T value;
				try {
					value = get(key, classOfT);
				} catch (Exception e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(value);
			}
		}).start();
	}

	public static void putAsync(final String key, final Object value, final WriteCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					put(key, value);
				} catch (Exception e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess();
			}
		}).start();
	}
}
