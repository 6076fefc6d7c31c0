/*
 * Defines the team-application screen contract, the application record it shows, and a service
 * that stores those records in the local SQLite table "team". A record is built either from a
 * custom IM message or from a database row. The service saves, lists, counts, marks accepted and
 * deletes records for one owner. Each database method opens the database, does one operation and
 * closes it, and the entry points are serialized on the shared UserDbHelper. The Async methods
 * wrap the workers in RxJava Observables that do the work when subscribed, leaving the choice of
 * thread to the caller's scheduler.
 */
package com.tencent.PmdCampus.presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import com.tencent.PmdCampus.comm.utils.CloseUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.MessageInfo;
import com.tencent.PmdCampus.presenter.im.UserDbHelper;
import com.tencent.PmdCampus.view.ToastView;

import rx.Observable;
import rx.Subscriber;

/**
 * 球队申请
 */
public interface NewTeamMemberContract extends MvpPresenter<NewTeamMemberContract.NewTeamMemberView> {
    void loadNewTeamMembers();

    /**
     * 同意申请
     */
    void acceptMember(NewTeamMember newTeamMember);

    /**
     * 拒绝申请
     */
    void rejectMember(NewTeamMember newTeamMember);


    /**
     * Callbacks for listing, accepting and deleting. For the last two, the presenter passes err 0
     * with a null msg on success and -1 with error text on failure.
     */
    interface NewTeamMemberView extends ToastView {
        void onGetNewTeamMembers(List<NewTeamMember> newTeamMembers);

        void onAccepted(NewTeamMember newTeamMember, int err, String msg);

        void onDeleted(NewTeamMember member, int err, String msg);

    }

    /**
     * One team application row. rowId is the table's _id and is known only for records read from
     * the database, and equality and hashing use rowId alone.
     */
    class NewTeamMember {
        private int rowId;

        private String owner;
        private String msgId;
        private String applyTips;
        private String teamId;
        private String userId;
        private String userName;
        private String userHead;
        /**
         * Stored as 1 or 0 in the accepted column, and countPendingMembers counts the rows where
         * it is 0.
         */
        private boolean accepted;
        /**
         * Milliseconds since the epoch, which the listing query sorts on with the newest first.
         */
        private long writeTime;

        public NewTeamMember() {
        }


        /**
         * Builds a new, not yet accepted application from a custom message, stamped with the
         * current time. The user object must be present and must carry uid, name and head, or the
         * constructor throws. msgId and rowId are left unset, so rowId stays 0.
         */
        public NewTeamMember(MessageInfo messageInfo, String owner) throws Exception {
            this.owner = owner;
            this.applyTips = messageInfo.getStringField("applytips");
            this.teamId = messageInfo.getStringField("teamid");
            JSONObject user = messageInfo.getJsonField("user");
            if (user == null) {
                throw new IllegalStateException("user not found in custom message");
            }
            this.userId = user.getString("uid");
            this.userName = user.getString("name");
            this.userHead = user.getString("head");
            this.accepted = false;
            this.writeTime = System.currentTimeMillis();
        }

        /**
         * Reads the cursor's current row. The cursor must include every column named here, because
         * a missing column makes getColumnIndex return -1 and the read fails. A non-zero accepted
         * value means true.
         */
        public NewTeamMember(Cursor dbCursor) {
            this.rowId = dbCursor.getInt(dbCursor.getColumnIndex("_id"));
            this.msgId = dbCursor.getString(dbCursor.getColumnIndex("msg_id"));
            this.owner = dbCursor.getString(dbCursor.getColumnIndex("owner"));
            this.applyTips = dbCursor.getString(dbCursor.getColumnIndex("apply_tips"));
            this.teamId = dbCursor.getString(dbCursor.getColumnIndex("team_id"));
            this.userId = dbCursor.getString(dbCursor.getColumnIndex("user_id"));
            this.userName = dbCursor.getString(dbCursor.getColumnIndex("user_name"));
            this.userHead = dbCursor.getString(dbCursor.getColumnIndex("user_head"));
            this.accepted = dbCursor.getInt(dbCursor.getColumnIndex("accepted")) != 0;
            this.writeTime = dbCursor.getLong(dbCursor.getColumnIndex("write_time"));
        }

        /**
         * Null for records built from a message, since only the cursor constructor sets msgId.
         */
        public String getMsgId() {
            return this.msgId;
        }

        public void setWriteTime(long writeTime) {
            this.writeTime = writeTime;
        }

        public void setApplyTips(String applyTips) {
            this.applyTips = applyTips;
        }

        public void setAccepted(boolean accepted) {
            this.accepted = accepted;
        }

        public int getRowId() {
            return this.rowId;
        }

        public String getOwner() {
            return this.owner;
        }

        public String getApplyTips() {
            return this.applyTips;
        }

        public String getTeamId() {
            return this.teamId;
        }


        /**
         * Only rowId is compared, so two records built from messages, both with rowId 0, are equal
         * whatever their content.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember that = (com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember) o;

            if (rowId != that.rowId) return false;

            return true;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHead() {
            return userHead;
        }

        @Override
        public int hashCode() {
            return rowId;
        }

        public boolean isAccepted() {
            return accepted;
        }

        public long getWriteTime() {
            return writeTime;
        }
    }

    /**
     * Database access for one owner. Listing and counting filter rows by ownerId, and saving
     * matches existing rows by ownerId, team and user.
     */
    class NewTeamMemberService {
        private final UserDbHelper dbHelper;
        private final String ownerId;

        public NewTeamMemberService(UserDbHelper dbHelper, String ownerId) {
            this.dbHelper = dbHelper;
            this.ownerId = ownerId;
        }

        /**
         * The four private wrappers lock on dbHelper before calling the unlocked workers, so
         * services that share one helper never run these workers at the same time. Save's
         * existence check and its write both happen under that one lock.
         */
        private Object deleteMember(int rowId) {
            synchronized (dbHelper) {
                return deleteMemberRow(rowId);
            }
        }


        private Object updateAccepted(int rowId, boolean accepted) {
            synchronized (dbHelper) {
                return updateAcceptedRow(rowId, accepted);
            }
        }

        private Object saveMember(com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember newTeamMember) {
            synchronized (dbHelper) {
                return upsertMember(newTeamMember);
            }
        }

        private List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember> queryMembers() {
            synchronized (dbHelper) {
                return queryMembersUnlocked();
            }
        }

        /**
         * Returns a new Object as a success token even when no row matched. Null means the
         * database call threw.
         */
        private Object deleteMemberRow(int rowId) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                db.delete("team", "_id = ?", new String[]{Integer.toString(rowId)});
                return new Object();
            } catch (Exception e) {
                LogUtils.logException("NewTeamMemberService", e);
            } finally {
                // Closing in finally releases the database after both success and failure, and the
                // next call opens it again.
                CloseUtils.close(db);
            }
            return null;
        }

        /**
         * As with deletion, an update that matches no row still reports success.
         */
        private Object updateAcceptedRow(int rowId, boolean accepted) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("accepted", accepted ? 1 : 0);
                db.update("team", values, "_id = ?", new String[]{Integer.toString(rowId)});
                return new Object();
            } catch (Exception e) {
                LogUtils.logException("NewTeamMemberService", e);
            } finally {
                CloseUtils.close(db);
            }
            return null;
        }

        /**
         * Saves a record and returns null when a row with the same msg_id already exists or the
         * write fails. It first updates any row with this owner, team and user, which replaces an
         * earlier application from the same user to the same team. If no row was updated, it
         * inserts a new row, and an insert result of -1 counts as failure. The match uses the
         * service's ownerId, while the stored owner column takes the record's owner.
         */
        private Object upsertMember(com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember newTeamMember) {
            if (existsMember(newTeamMember)) {
                return null;
            }
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("owner", newTeamMember.getOwner());
                values.put("msg_id", newTeamMember.getMsgId());
                values.put("apply_tips", newTeamMember.getApplyTips());
                values.put("team_id", newTeamMember.getTeamId());
                values.put("user_id", newTeamMember.getUserId());
                values.put("user_name", newTeamMember.getUserName());
                values.put("user_head", newTeamMember.getUserHead());
                values.put("accepted", newTeamMember.isAccepted() ? 1 : 0);
                values.put("write_time", newTeamMember.getWriteTime());
                // affectedRows is the number of rows changed and is 0 when no row matched.
                // CONFLICT_REPLACE governs an update that would break a uniqueness constraint.
                int affectedRows = db.updateWithOnConflict("team", values, "owner = ? and team_id = ? and user_id = ?",
                        new String[]{ownerId, newTeamMember.getTeamId(), newTeamMember.getUserId()}, SQLiteDatabase.CONFLICT_REPLACE);
                if (affectedRows <= 0) {
                    long rowId = db.insert("team", null, values);
                    if (rowId == -1) {
                        return null;
                    }
                }
            } catch (Exception e) {
                LogUtils.logException("NewTeamMemberService", e);
                return null;
            } finally {
                CloseUtils.close(db);
            }
            // a database exception is logged and returns null; reaching here means the member was saved
            return new Object();
        }

        private List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember> queryMembersUnlocked() {
            SQLiteDatabase db = null;
            List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember> result = null;
            try {
                db = dbHelper.getReadableDatabase();
                // Selects rows owned by ownerId, with the newest write_time first.
                Cursor cursor = db.query("team", new String[]{"_id", "msg_id", "owner", "apply_tips", "team_id", "user_id",
                        "user_name", "user_head", "accepted", "write_time"}, "owner = ?", new String[]{ownerId}, null, null, "write_time desc");
                if (cursor != null) {
                    result = new ArrayList<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember>();
                    while (cursor.moveToNext()) {
                        result.add(new NewTeamMember(cursor));
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils.logException("NewTeamMemberService", e);
            } finally {
                CloseUtils.close(db);
            }
            // Failures and a null cursor give an empty immutable list, so callers never receive
            // null.
            if (result == null) result = Collections.emptyList();
            return result;
        }

        /**
         * Checks for a row with the record's msg_id. A query error is logged and reads as no such
         * row.
         */
        private boolean existsMember(NewTeamMember newTeamMember) {
            SQLiteDatabase db = null;
            boolean result = false;
            try {
                db = dbHelper.getReadableDatabase();
                Cursor cursor = db.query("team", new String[]{"_id", "msg_id"}, "msg_id = ?", new String[]{newTeamMember.getMsgId()}, null, null, null);
                if (cursor != null) {
                    result = cursor.getCount() > 0;
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils.logException("NewTeamMemberService", e);
            } finally {
                CloseUtils.close(db);
            }
            return result;
        }

        /**
         * Counts this owner's rows with accepted = 0 under the same lock, and an error counts as
         * 0.
         */
        public int countPendingMembers() {
            synchronized (dbHelper) {
                SQLiteDatabase db = null;
                int count = 0;
                try {
                    db = dbHelper.getReadableDatabase();
                    Cursor cursor = db.query("team", new String[]{"_id"}, "owner = ? and accepted = 0", new String[]{ownerId}, null, null, null);
                    if (cursor != null) {
                        count = cursor.getCount();
                        cursor.close();
                    }
                } catch (Exception e) {
                    LogUtils.logException("NewTeamMemberService", e);
                } finally {
                    CloseUtils.close(db);
                }
                return count;
            }
        }

        /**
         * Each call builds a cold Observable, so nothing touches the database until it is
         * subscribed. A subscriber that has already unsubscribed gets no work and no events.
         */
        public Observable<Object> deleteMemberAsync(final int rowId) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        emitResult(subscriber, deleteMember(rowId));
                    }
                }
            });
        }

        public Observable<Object> updateAcceptedAsync(final int rowId, final boolean accepted) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        emitResult(subscriber, updateAccepted(rowId, accepted));
                    }
                }
            });
        }

        /**
         * A duplicate msg_id makes saveMember return null, so the subscriber gets onError instead
         * of a value.
         */
        public Observable<Object> saveMemberAsync(final com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember newTeamMember) {
            return Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        emitResult(subscriber, saveMember(newTeamMember));
                    }
                }
            });
        }

        /**
         * Emits the worker's result and completes. A null result becomes onError, and so does an
         * exception thrown by the subscriber's onNext.
         */
        private static void emitResult(Subscriber<? super Object> subscriber, Object result) {
            if (result != null) {
                try {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            } else {
                subscriber.onError(new Exception());
            }
        }

        /**
         * Never signals a database error, because queryMembers returns an empty list on failure.
         * onError comes only from an exception thrown by the subscriber's onNext or onCompleted.
         */
        public Observable<List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember>> queryMembersAsync() {
            return Observable.create(new Observable.OnSubscribe<List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember>>() {
                @Override
                public void call(Subscriber<? super List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember>> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        List<com.tencent.PmdCampus.presenter.NewTeamMemberContract.NewTeamMember> result = queryMembers();
                        try {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
            });
        }
    }
}
