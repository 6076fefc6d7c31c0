/*
 * Stores and loads one chat draft per peer and type in the "draft" table of the user database.
 * Each operation is exposed as an RxJava Observable that runs on the IO scheduler and delivers its
 * result on the Android main thread. put goes through insertLocked to insert, which updates the
 * matching row or adds one if none matched. get goes through queryLocked to query, which reads the
 * first matching row. Both wrappers synchronize on the shared UserDbHelper, so reads and writes
 * made through these methods run one at a time, and each call opens and closes its own database
 * handle.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.IOs;
import com.tencent.igame.tools.log.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

public class Drafts {

	private UserDbHelper mUserDb;

	public Drafts() {
		mUserDb = CampusApplication.getCampusApplication()
				.getUserDbHelper();
	}

	private void insert(Draft draft) {
		// A write time of 0 counts as unset and is replaced with the current clock, while a
		// nonzero caller-supplied time is kept as is.
		if (draft.getWriteTime() == 0) {
			draft.setWriteTime(System.currentTimeMillis());
		}
		ContentValues cv = new ContentValues();
		cv.put("peer", draft.getPeer());
		cv.put("_type", draft.getType());
		cv.put("setting_json", draft.getSettingJson());
		cv.put("write_time", draft.getWriteTime());

		SQLiteDatabase db = null;
		try {
			db = mUserDb.getWritableDatabase();
			// Update the existing draft for this peer/type, or insert a new one
			if (db.update("draft", cv,
					"peer = ? and _type = ?",
					new String[] { draft.getPeer(),
							Integer.toString(draft.getType()) }) == 0)
				db.insert("draft", null, cv);
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so put's subscriber still receives onNext
			// and onCompleted after a failed write.
			Logger.e(e);
		} finally {
			// This runs in finally after both success and failure, and db is still null here if
			// opening the database threw.
			IOs.close(db);
		}
	}

	private void insertLocked(Draft draft) {
		// The helper object itself is the lock, so any other code that synchronizes on the same
		// helper is serialized with these calls too.
		synchronized (mUserDb) {
			insert(draft);
		}
	}
	
	private Draft query(String peer, int type) {
		SQLiteDatabase db = null;
		Draft draft = null;
		try {
			db = mUserDb.getReadableDatabase();
			// The type is bound as a string, the same way the update in insert matches it.
			Cursor cursor = db.query("draft",
					new String[] { "peer",
							"_type",
							"setting_json",
							"write_time" },
					"peer = ? and _type = ?",
					new String[] { peer, Integer.toString(type) }, null, null, null);
			if (cursor != null) {
				// Only the first matching row is read, and with no match draft stays null.
				if (cursor.moveToFirst()) {
					draft = new Draft();
					draft.setPeer(cursor.getString(cursor
							.getColumnIndex("peer")));
					draft.setType(cursor.getInt(cursor
							.getColumnIndex("_type")));
					draft.setSettingJson(cursor.getString(cursor
							.getColumnIndex("setting_json")));
					draft.setWriteTime(cursor.getLong(cursor
							.getColumnIndex("write_time")));
				}
				cursor.close();
			}
			return draft;
		} catch (Exception e) {
			Logger.e(e);
			return draft;
		} finally {
			IOs.close(db);
		}
	}
	
	private Draft queryLocked(String peer, int type) {
		synchronized (mUserDb) {
			return query(peer, type);
		}
	}

	/**
	 * A missing row, or a query that failed, reaches the subscriber as onError rather than as an
	 * empty completion, so callers must treat an error as "no draft".
	 */
	public Observable<Draft> get(final String peer, final int type) {
		return Observable.create(new Observable.OnSubscribe<Draft>() {

			@Override
			public void call(Subscriber<? super Draft> observer) {
				if (!observer.isUnsubscribed()) {
					Draft draft = queryLocked(peer, type);
					if (draft != null) {
						try {
							observer.onNext(draft);
							observer.onCompleted();
						} catch (Exception e) {
							// This catch only sees exceptions thrown by the subscriber's own
							// onNext or onCompleted.
							observer.onError(e);
						}
					} else {
						observer.onError(new Exception("Draft is null (peer=" + peer + ", type=" + type));
					}
				}
			}
		}).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<String> put(final Draft draft) {
		return Observable.create(new Observable.OnSubscribe<String>() {

			@Override
			public void call(Subscriber<? super String> observer) {
				if (!observer.isUnsubscribed()) {
					try {
						insertLocked(draft);
						// The empty string is only a completion signal and carries no data.
						observer.onNext("");
						observer.onCompleted();
					} catch (Exception e) {
						observer.onError(e);
					}
				}
			}

		}).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
