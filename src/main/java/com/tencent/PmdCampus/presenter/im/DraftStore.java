/*
 * Stores chat drafts in the "draft" SQLite table, keyed by peer and _type, through the
 * application's UserDbHelper. The async methods run the synchronized load and save on the RxJava
 * io scheduler and deliver results on the Android main thread. Loads and saves both lock on
 * dbHelper, so calls through this class run one at a time. Each query opens the database and
 * closes it in a finally block.
 */
package com.tencent.PmdCampus.presenter.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.CloseUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DraftStore {
    /**
     * Emitted as the onNext value of saveDraftAsync; subscribers should treat it only as a
     * completion signal.
     */
    private final Object lock = new Object();
    private UserDbHelper dbHelper = CampusApplication.getInstance().getImManager();

    /** 同步读取
     *
     * @param peer
     * @param type
     * @return
     */
    private Draft loadDraft(String peer, int type) {
        // Locks the same dbHelper monitor as saveDraft, so a load never overlaps a save made
        // through this class.
        synchronized (dbHelper) {
            return queryDraft(peer, type);
        }
    }

    /** 同步保存，内部使用
     *
     * @param draft
     */
    private void saveDraft(Draft draft) {
        synchronized (dbHelper) {
            upsertDraft(draft);
        }
    }

    /**
     * Reads only the first matching row. Returns null when no row matches or any error occurs,
     * because exceptions are logged rather than thrown.
     */
    private Draft queryDraft(String peer, int type) {
        Draft draft = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query("draft", new String[]{"peer", "_type", "setting_json", "write_time"}, "peer = ? and _type = ?", new String[]{peer, Integer.toString(type)},null,null,null);
            if (null != cursor) {
                if(cursor.moveToFirst()) {
                    draft = new Draft();
                    draft.setPeer(cursor.getString(cursor.getColumnIndex("peer")));
                    draft.setType(cursor.getInt(cursor.getColumnIndex("_type")));
                    draft.setSettingJson(cursor.getString(cursor.getColumnIndex("setting_json")));
                    draft.setWriteTime(cursor.getLong(cursor.getColumnIndex("write_time")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.logException("Drafts", e);
        } finally {
            // Closes the database obtained for this query on both the success and the failure
            // path.
            CloseUtils.close(db);
        }

        return draft;
    }

    /**
     * Runs an update by peer and _type first and inserts only when no row changed, so each key
     * maps to one row as long as writes go through here. A write time of 0 is replaced by the
     * current time, which changes the passed Draft. Errors are logged, not thrown, so
     * saveDraftAsync reports success even when the write failed.
     */
    private void upsertDraft(Draft draft) {
        SQLiteDatabase db = null;
        if(draft.getWriteTime() == 0) {
            draft.setWriteTime(System.currentTimeMillis());
        }
        ContentValues values = new ContentValues();
        values.put("peer", draft.getPeer());
        values.put("_type", draft.getType());
        values.put("setting_json", draft.getSettingJson());
        values.put("write_time", draft.getWriteTime());
        try {
            db = dbHelper.getWritableDatabase();
            int affectedRows = db.update("draft", values, "peer = ? and _type = ?", new String[]{draft.getPeer(), Integer.toString(draft.getType())});
            if(affectedRows == 0) {
                db.insert("draft", null, values);
            }
        } catch (Exception e) {
            LogUtils.logException("Drafts", e);
        } finally {
            CloseUtils.close(db);
        }
    }

    /**
     * Work runs lazily, once per subscription. It emits one placeholder item and completes, and
     * does nothing if the subscriber has already unsubscribed.
     */
    public Observable<Object> saveDraftAsync(final Draft draft) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    try {
                        saveDraft(draft);
                        subscriber.onNext(lock);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A missing draft arrives as onError with peer and type in the message, not as an empty
     * completion, so callers must read an error as "no draft". Query failures also end up here,
     * since queryDraft returns null after logging them.
     */
    public Observable<Draft> loadDraftAsync(final String peer, final int type) {
        return Observable.create(new Observable.OnSubscribe<Draft>() {
            @Override
            public void call(Subscriber<? super Draft> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    Draft draft = loadDraft(peer, type);
                    if (draft != null) {
                        try {
                            subscriber.onNext(draft);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    } else {
                        subscriber.onError(new Exception("Draft is null (peer=" + peer + ", type=" + type));
                    }
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
