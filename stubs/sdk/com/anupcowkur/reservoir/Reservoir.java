/*
 * Stand-in for the Reservoir key/value cache (com.anupcowkur.reservoir, not served by any
 * registry). Objects are stored as Gson JSON, one file per key, in a folder of the app's cache
 * dir; the oldest files go when the folder grows past the size given to init.
 */
package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import rx.Observable;
import rx.Subscriber;

public final class Reservoir {
	private static final Gson GSON = new Gson();
	private static File dir;
	private static long maxSize;

	private Reservoir() {
	}

	/** Opens the cache folder. */
	public static synchronized void init(Context context, long size) throws IOException {
		File d = new File(context.getCacheDir(), "reservoir");
		if (!d.isDirectory() && !d.mkdirs()) {
			throw new IOException("cannot create " + d);
		}
		dir = d;
		maxSize = size;
	}

	public static synchronized boolean contains(String key) throws IOException {
		return file(key).isFile();
	}

	public static synchronized void put(String key, Object object) throws IOException {
		byte[] data = GSON.toJson(object).getBytes("UTF-8");
		OutputStream out = new FileOutputStream(file(key));
		try {
			out.write(data);
		} finally {
			out.close();
		}
		trim();
	}

	public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
		File f = file(key);
		if (!f.isFile()) {
			throw new IOException("no cached value for " + key);
		}
		byte[] data = new byte[(int) f.length()];
		InputStream in = new FileInputStream(f);
		try {
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
		} finally {
			in.close();
		}
		return GSON.fromJson(new String(data, "UTF-8"), classOfT);
	}

	public static <T> Observable<T> getUsingObservable(final String key, final Class<T> classOfT) {
		return Observable.create(new Observable.OnSubscribe<T>() {
			@Override
			public void call(Subscriber<? super T> subscriber) {
				try {
					T value = get(key, classOfT);
					subscriber.onNext(value);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});
	}

	public static Observable<Boolean> putUsingObservable(final String key, final Object object) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				try {
					put(key, object);
					subscriber.onNext(true);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Here the callback runs on the new background thread; Reservoir's own deleteAsync and
	 * clearAsync report through an AsyncTask, so there the callback arrives on the main thread.
	 */
	public static void deleteAsync(final String key, final ReservoirDeleteCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (Reservoir.class) {
						File f = file(key);
						if (f.exists() && !f.delete()) {
							throw new IOException("cannot delete " + key);
						}
					}
					callback.onSuccess();
				} catch (Exception e) {
					callback.onFailure(e);
				}
			}
		}).start();
	}

	public static void clearAsync(final ReservoirClearCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (Reservoir.class) {
						checkInit();
						File[] files = dir.listFiles();
						if (files != null) {
							for (File f : files) {
								f.delete();
							}
						}
					}
					callback.onSuccess();
				} catch (Exception e) {
					callback.onFailure(e);
				}
			}
		}).start();
	}

	private static void checkInit() throws IOException {
		if (dir == null) {
			throw new IOException("Reservoir is not initialised");
		}
	}

	private static File file(String key) throws IOException {
		checkInit();
		StringBuilder name = new StringBuilder();
		for (byte b : key.getBytes("UTF-8")) {
			name.append(String.format("%02x", b));
		}
		return new File(dir, name.toString());
	}

	/**
	 * Evicts by last write time, so a get does not keep an entry alive; Reservoir's own cache is a
	 * DiskLruCache, where reading an entry makes it recently used.
	 */
	private static void trim() {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File x, File y) {
				return Long.compare(x.lastModified(), y.lastModified());
			}
		});
		for (int i = 0; i < files.length - 1 && total > maxSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
