package com.tencent.PmdCampus.presenter.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Names and heads of users for chat screens: kept in memory and in the "user" table, fetched from
 * the server when missing.
 */
public class UserCache {
    private final UserDbHelper dbHelper;
    private final Map<String, User> users = new ConcurrentHashMap<>();

    public UserCache(UserDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /** The cached user, or the one the server gives when none is cached. */
    public Observable<User> queryNameAndHead(final String uid) {
        User cached = users.get(uid);
        if (cached != null) return Observable.just(cached);
        return Observable.just(uid).map(new Func1<String, User>() {
            @Override
            public User call(String id) {
                return load(id);
            }
        }).flatMap(new Func1<User, Observable<User>>() {
            @Override
            public Observable<User> call(User user) {
                return user != null ? Observable.just(user) : fetch(uid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The user as the server gives it now; the cache is updated with it. */
    public Observable<User> queryNameAndHeadFromNet(String uid) {
        return fetch(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<User> fetch(String uid) {
        return CampusApplication.getInstance().getService(UserApi.class).getUser(uid).doOnNext(new Action1<User>() {
            @Override
            public void call(User user) {
                updateEntry(user);
            }
        });
    }

    /** Keeps the user's name and head. */
    public void updateEntry(User user) {
        if (user == null || user.getUid() == null) return;
        users.put(user.getUid(), user);
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("name", user.getName());
        values.put("head", user.getHead());
        values.put("write_time", System.currentTimeMillis());
        synchronized (dbHelper) {
            try {
                dbHelper.getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                LogUtils.logException("UserCache", e);
            }
        }
    }

    private User load(String uid) {
        synchronized (dbHelper) {
            try (Cursor c = dbHelper.getReadableDatabase().query("user", new String[]{"name", "head"}, "uid = ?",
                    new String[]{uid}, null, null, null)) {
                if (!c.moveToFirst()) return null;
                User user = new User();
                user.setUid(uid);
                user.setName(c.getString(0));
                user.setHead(c.getString(1));
                users.put(uid, user);
                return user;
            } catch (Exception e) {
                LogUtils.logException("UserCache", e);
                return null;
            }
        }
    }
}
