/*
 * Maps MessageEntity objects to the MESSAGE table for greenDAO, which calls the overridden hooks
 * to bind values for inserts and updates and to rebuild entities from query cursors. Four lists
 * follow one column order: the Properties ordinals 0 to 24, the 25 columns of createTable, the
 * bind indexes 1 to 25 in bindValues and the cursor offsets in readEntity. Adding, removing or
 * moving a column means editing all four. The auto-incremented _id is the key, and
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.tencent.PmdCampus.module.message.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MESSAGE. 
 */
public class MessageDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE";

    /** Properties of entity MessageEntity; used by DaoConfig to find the columns. */
    public static class Properties {
        /**
         * Only Id is the key, and it maps to column _id. The Java type decides the bind call and
         * cursor getter: for example, Seq is Long, so it is bound with bindLong at index 3 and
         * read with getLong from offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Seq = new Property(2, Long.class, "seq", false, "SEQ");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property SenderUid = new Property(4, String.class, "senderUid", false, "SENDER_UID");
        public final static Property ReceiverUid = new Property(5, String.class, "receiverUid", false, "RECEIVER_UID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property UserIcon = new Property(7, String.class, "userIcon", false, "USER_ICON");
        public final static Property ReceiverName = new Property(8, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property MsgType = new Property(9, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(10, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property ContentType = new Property(11, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        /**
         * ImageWidth and ImageHeight are separate INTEGER columns 13 and 14, bound at indexes 14
         * and 15.
         */
        public final static Property ImageWidth = new Property(13, Integer.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property ImageHeight = new Property(14, Integer.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property OrderContent = new Property(15, String.class, "orderContent", false, "ORDER_CONTENT");
        public final static Property OrderTime = new Property(16, Long.class, "orderTime", false, "ORDER_TIME");
        public final static Property OrderMakerUid = new Property(17, String.class, "orderMakerUid", false, "ORDER_MAKER_UID");
        public final static Property OrderId = new Property(18, String.class, "orderId", false, "ORDER_ID");
        public final static Property SessionId = new Property(19, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Status = new Property(20, Integer.class, "status", false, "STATUS");
        public final static Property SendState = new Property(21, Integer.class, "sendState", false, "SEND_STATE");
        public final static Property Type = new Property(22, Integer.class, "type", false, "TYPE");
        public final static Property SortIndex = new Property(23, Long.class, "sortIndex", false, "SORT_INDEX");
        /**
         * Uuid is the last column: ordinal 24, bind index 25, cursor column offset + 24.
         */
        public final static Property Uuid = new Property(24, String.class, "uuid", false, "UUID");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS.
        // DatabaseOpenHelper.onCreate passes false, since it runs when the database is first
        // created.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0
                "'CID' TEXT ," + // 1
                "'SEQ' INTEGER ," + // 2
                "'TIME' INTEGER ," + // 3
                "'SENDER_UID' TEXT ," + // 4
                "'RECEIVER_UID' TEXT ," + // 5
                "'USER_NAME' TEXT ," + // 6
                "'USER_ICON' TEXT ," + // 7
                "'RECEIVER_NAME' TEXT ," + // 8
                "'MSG_TYPE' INTEGER ," + // 9
                "'CHAT_TYPE' INTEGER ," + // 10
                "'CONTENT_TYPE' INTEGER ," + // 11
                "'CONTENT' TEXT ," + // 12
                "'IMAGE_WIDTH' INTEGER ," + // 13
                "'IMAGE_HEIGHT' INTEGER ," + // 14
                "'ORDER_CONTENT' TEXT ," + // 15
                "'ORDER_TIME' INTEGER ," + // 16
                "'ORDER_MAKER_UID' TEXT ," + // 17
                "'ORDER_ID' TEXT ," + // 18
                "'SESSION_ID' TEXT ," + // 19
                "'STATUS' INTEGER ," + // 20
                "'SEND_STATE' INTEGER ," + // 21
                "'TYPE' INTEGER ," + // 22
                "'SORT_INDEX' INTEGER ," + // 23
                "'UUID' TEXT);"); // 24
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing MESSAGE table makes this throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // The compiled statement is reused for every entity, so earlier bindings are cleared. Each
        // null field is then skipped and ends up NULL in the row instead of keeping the previous
        // message's value.
        stmt.clearBindings();

        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores. A set id is written as that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }

        // seq and time are Long fields, bound as 64-bit integers and read back with getLong, so
        // they round-trip without narrowing.
        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(3, seq);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }

        String senderUid = entity.getSenderUid();
        if (senderUid != null) {
            stmt.bindString(5, senderUid);
        }

        String receiverUid = entity.getReceiverUid();
        if (receiverUid != null) {
            stmt.bindString(6, receiverUid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(8, userIcon);
        }

        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(9, receiverName);
        }

        // msgType, chatType and contentType are Integers widened to long here and narrowed back
        // with getInt in readEntity.
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(10, msgType);
        }

        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(11, chatType);
        }

        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(12, contentType);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }

        // An unset dimension stays NULL rather than 0, and readEntity turns it back into null, so
        // a missing size stays distinct from a zero size.
        Integer imageWidth = entity.getImageWidth();
        if (imageWidth != null) {
            stmt.bindLong(14, imageWidth);
        }

        Integer imageHeight = entity.getImageHeight();
        if (imageHeight != null) {
            stmt.bindLong(15, imageHeight);
        }

        String orderContent = entity.getOrderContent();
        if (orderContent != null) {
            stmt.bindString(16, orderContent);
        }

        // orderTime is a Long and, unlike the Integer fields, is read back with getLong.
        Long orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindLong(17, orderTime);
        }

        String orderMakerUid = entity.getOrderMakerUid();
        if (orderMakerUid != null) {
            stmt.bindString(18, orderMakerUid);
        }

        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(19, orderId);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(20, sessionId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(21, status);
        }

        Integer sendState = entity.getSendState();
        if (sendState != null) {
            stmt.bindLong(22, sendState);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(23, type);
        }

        // sortIndex is bound as a 64-bit value at index 24 and read with getLong from offset + 23.
        Long sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(24, sortIndex);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(25, uuid);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits in the first entity column at offset; a NULL cell gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        // Creates an empty entity and delegates to the in-place overload, so both read paths use
        // the same column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // offset is the cursor index where this table's 25 columns start, 0 for a direct query on
        // MESSAGE. With offset 5, cid would come from cursor column 6 and uuid from column 29.
        // Each cell is null-checked first, so NULL maps to a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeq(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSenderUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiverUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReceiverName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setChatType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setContentType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImageWidth(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setImageHeight(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setOrderContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setOrderMakerUid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrderId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSessionId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setSendState(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setType(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSortIndex(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setUuid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    @Override
    protected Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias of the SQLite row id, so the rowId from the insert
        // is the new _id. Storing it on the entity lets later update and delete calls find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageEntity entity) {
        // Null-safe on the entity. A message that has no id yields null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
