/*
 * Caches byte arrays by string key in two layers: an in-memory LRU cache bounded by total value
 * size, and one SQLite table that keeps them across restarts. Writes go to both layers. Reads try
 * memory first, and on a miss they fall back to the table and copy the row back into memory. A
 * single static instance is handed out through a synchronized getter, so every caller shares the
 * same memory cache and database helper.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.support.v4.util.LruCache;

public class CacheDatabase extends SQLiteOpenHelper {
    private static final String TABLE_CACHE = "t_cache";

    private static final String COLUMN_KEY = "_key";
    private static final String COLUMN_VALUE = "_value";

    private static CacheDatabase instance;

    /**
     * The Context given on the first call is the one the helper keeps; the argument is ignored on
     * every later call.
     */
    public static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context);
        }

        return instance;
    }

    private final LruCache memoryCache;

    private CacheDatabase(Context context) {
        super(context, "common_cache", null, 1);
        // The capacity is measured by sizeOf in value bytes only, so 4194304 allows about 4 MiB of
        // values; keys are not counted.
        memoryCache = new LruCache<String, byte[]>(4194304) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
    }

    public void put(String key, byte[] value) {
        memoryCache.put(key, value);
        // Memory is updated before disk, so if saveRow throws, the memory cache still holds the
        // new value even though no row was written.
        saveRow(key, value);
    }

    public byte[] get(String key) {
        byte[] value = (byte[]) memoryCache.get(key);
        if (value == null) {
            value = readRow(key);
            if (value != null) {
                memoryCache.put(key, value);
            }
        }

        return value;
    }

    public byte[] remove(String key) {
        // The row is deleted first, but the returned value comes only from memory, so a key stored
        // only on disk is deleted and yields null.
        deleteRow(getWritableDatabase(), key);

        return (byte[]) memoryCache.remove(key);
    }

    private void saveRow(String key, byte[] value) {
        final SQLiteDatabase db = getWritableDatabase();
        // The key column has no unique constraint, so deleting first keeps one row per key. The
        // delete runs outside the transaction, so a failed insert leaves the key with no row at
        // all.
        deleteRow(db, key);

        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put(COLUMN_KEY, key);
            values.put(COLUMN_VALUE, value);

            // insertOrThrow returns the new rowid; a value of zero or less is treated as a failed
            // insert.
            if (db.insertOrThrow(TABLE_CACHE, null, values) <= 0) {
                throw new SQLException(String.format("Failed to insert row into %s", TABLE_CACHE));
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void deleteRow(SQLiteDatabase db, String key) {
        db.delete(TABLE_CACHE, String.format("%s = ?", COLUMN_KEY), new String[]{
            key
        });
    }

    private byte[] readRow(String key) {
        final SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;

        try {
            // If duplicate rows exist for a key, sorting by _ID ascending makes moveToFirst pick
            // the oldest one.
            cursor = db.query(TABLE_CACHE, new String[]{
                COLUMN_VALUE
            }, String.format("%s = ?", COLUMN_KEY), new String[]{
                key
            }, null, null, String.format("%s asc", BaseColumns._ID));

            if (cursor == null) {
                return null;
            } else if (!cursor.moveToFirst()) {
                return null;
            } else {
                return cursor.getBlob(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is stored as VARCHAR with no index or uniqueness, which is why saveRow must
        // delete before inserting.
        db.execSQL(String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s VARCHAR, %s BLOB)", TABLE_CACHE, BaseColumns._ID, COLUMN_KEY, COLUMN_VALUE));
    }

    /**
     * The schema version passed to the constructor is fixed at 1, so this has no migration to
     * perform.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Not used.
    }
}
