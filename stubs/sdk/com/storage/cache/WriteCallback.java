/* Stand-in for the com.storage.cache key/value cache: the result of an asynchronous write. */
package com.storage.cache;

public interface WriteCallback {
	void onSuccess();

	void onFailure(Exception e);
}
