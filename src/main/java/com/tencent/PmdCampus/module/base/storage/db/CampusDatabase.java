/*
 * Opens the per-user SQLite database that holds the t_order and user tables, shared as one lazily
 * created instance. The file sits under the app files directory, keyed by the session uid, and
 * onCreate and onUpgrade both build the schema through createTables.
 */
package com.tencent.PmdCampus.module.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.PmdCampus.module.user.UserSession;

public class CampusDatabase extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, which drops and
     * recreates both tables.
     */
    private static final int VERSION = 2;

    private static volatile CampusDatabase instance = null;

    public CampusDatabase(Context ctx) {
        // The uid, or 10000 when the session has none, is appended directly to the files directory
        // path, then "/pmdcampus.db"; for example uid 42 gives <filesDir>42/pmdcampus.db.
        super(ctx, ctx.getFilesDir().getAbsolutePath() + (TextUtils.isEmpty(UserSession.getInstance(
                ctx).getUid()) ? 10000 : UserSession.getInstance(ctx).getUid()) + "/"
                + "pmdcampus.db", null, VERSION);
    }

    /**
     * Double-checked locking on the volatile field creates one instance per process; its path is
     * fixed by whichever uid was in session at that first call, and later calls reuse it even if
     * the user changes.
     */
    public static CampusDatabase getInstance(Context ctx) {
        if (instance == null) {
            synchronized (CampusDatabase.class) {
                if (instance == null) {
                    instance = new CampusDatabase(ctx);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int before, int after) {
        // Upgrades keep no rows: both tables are dropped and rebuilt with the current schema,
        // whatever the old and new versions are.
        db.execSQL("drop table user");
        db.execSQL("drop table t_order");
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(buildOrderTableSql());
        // IF NOT EXISTS on the tables and indexes lets createTables run when those objects already
        // exist.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_order_ptime ON t_order( ptime )");

        db.execSQL(buildUserTableSql());
        db.execSQL("CREATE INDEX IF NOT EXISTS index_user_uid ON user( uid )");
    }

    private String buildOrderTableSql() {
        StringBuffer sb = new StringBuffer();

        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("t_order").append("(");
        sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append("uid").append(" VARCHAR, ");
        sb.append("uname").append(" VARCHAR, ");
        sb.append("icon").append(" VARCHAR, ");
        sb.append("schoolname").append(" VARCHAR, ");
        sb.append("collegename").append(" VARCHAR, ");
        sb.append("utag").append(" VARCHAR, ");
        sb.append("ptime").append(" INTEGER,");
        sb.append("sex").append(" INTEGER,");
        sb.append("lat").append(" DOUBLE,");
        sb.append("lng").append(" DOUBLE, ");
        sb.append("place").append(" VARCHAR, ");
        sb.append("content").append(" TYPE_TEXT, ");
        sb.append("fee").append(" INTEGER ,");
        sb.append("expire_time").append(" INTEGER ,");
        sb.append("state").append(" INTEGER ,");
        sb.append("otype").append(" INTEGER ,");
        sb.append("tnum").append(" INTEGER ,");
        sb.append("faceurlcontent").append(" VARCHAR ,");
        sb.append("contentlist").append(" VARCHAR ,");
        sb.append("thank").append(" VARCHAR ,");
        sb.append("order_post_state").append(" INTEGER ,");
        // A uid may have many orders but only one per ptime; inserting a duplicate (uid, ptime)
        // pair violates the constraint.
        sb.append("UNIQUE(").append("uid").append(",")
                .append("ptime").append("))");
        return sb.toString();
    }

    private String buildUserTableSql() {
        StringBuffer sb = new StringBuffer();

        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("user").append("(");
        sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
        sb.append("uid").append(" VARCHAR, ");
        sb.append("name").append(" VARCHAR,");
        sb.append("icon").append(" VARCHAR,");
        sb.append("sex").append(" INTEGER, ");
        sb.append("sid").append(" INTEGER, ");
        sb.append("sname").append(" VARCHAR, ");
        sb.append("cid").append(" INTEGER, ");
        sb.append("cname").append(" VARCHAR, ");
        sb.append("usertag").append(" VARCHAR, ");
        // At most one user row per uid.
        sb.append("UNIQUE(").append("uid").append("))");
        return sb.toString();
    }
}
