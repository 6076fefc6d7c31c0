/*
 * Base for data-access classes: hands out the shared CampusDatabase helper through the application
 * context and closes SQLiteDatabase handles.
 */
package com.tencent.PmdCampus.module.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.igame.tools.log.Logger;

public class DatabaseAccess {

    protected static final byte[] LOCK = new byte[0];

    protected Context context;

    public DatabaseAccess(Context context) {
        Logger.i(DatabaseAccess.this.getClass().getName() + " Database opened");
        this.context = context.getApplicationContext();
    }

    public CampusDatabase getDatabase() {
        return CampusDatabase.getInstance(context);
    }

    public void closeDatabase(SQLiteDatabase db) {
        Logger.i("Database closed");
        if (db == null) {
            return;
        }
        if (db.isOpen()) {
            // Ending a transaction that was never marked successful rolls it back, so uncommitted
            // work is discarded before the close.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
    }
}
