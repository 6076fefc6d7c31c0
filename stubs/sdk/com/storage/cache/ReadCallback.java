/* Stand-in for the com.storage.cache key/value cache: the result of an asynchronous read. */
package com.storage.cache;

public interface ReadCallback<T> {
	void onSuccess(T value);

	void onFailure(Exception e);
}
