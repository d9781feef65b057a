/*
 * Maps TempMessage objects to rows of the TEMP_MESSAGE SQLite table through the greenDAO
 * AbstractDao base class. The base class calls createTable and dropTable for the schema,
 * bindValues when writing, readKey and readEntity when loading, and updateKeyAfterInsert after an
 * insert. Each Properties ordinal n is table column n, statement parameter n+1 and cursor column
 * offset+n, so all four must stay in the same order. Every column besides _id is nullable,
 * including the three Integer ones, and no session is kept or attached to the entities.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.TempMessage;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEMP_MESSAGE".
*/
@Keep
public class TempMessageDao extends AbstractDao<TempMessage, Long> {

    /**
     * The same name is spelled literally in createTable and dropTable, so they must change
     * together.
     */
    public static final String TABLENAME = "TEMP_MESSAGE";

    /**
     * Properties of entity TempMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Only Id is the primary key. The three Integer properties are wrappers, so their columns
         * may hold NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property From = new Property(1, String.class, "from", false, "FROM");
        public final static Property To = new Property(2, String.class, "to", false, "TO");
        public final static Property MsgBody = new Property(3, String.class, "msgBody", false, "MSG_BODY");
        public final static Property Mid = new Property(4, String.class, "mid", false, "MID");
        public final static Property MsgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(6, String.class, "chatType", false, "CHAT_TYPE");
        public final static Property MediaStatus = new Property(7, Integer.class, "mediaStatus", false, "MEDIA_STATUS");
        public final static Property IsSeenSent = new Property(8, Integer.class, "isSeenSent", false, "IS_SEEN_SENT");
        public final static Property IsSender = new Property(9, Integer.class, "isSender", false, "IS_SENDER");
        public final static Property MsgTime = new Property(10, String.class, "msgTime", false, "MSG_TIME");

        private Properties() {}
    }

    public TempMessageDao(DaoConfig config) {
        super(config);
    }

    public TempMessageDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class and not stored, so loaded TempMessage
        // objects are not handed a session.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes creation a no-op on an existing table; without it SQLite reports an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FROM and TO are SQL keywords, and quoting them, like every other name here, lets SQLite
        // accept them as column names. The INTEGER columns carry no NOT NULL, so each may be NULL,
        // while _id is the rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "'TEMP_MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'FROM' TEXT," + // 1: from
                "'TO' TEXT," + // 2: to
                "'MSG_BODY' TEXT," + // 3: msgBody
                "'MID' TEXT," + // 4: mid
                "'MSG_TYPE' TEXT," + // 5: msgType
                "'CHAT_TYPE' TEXT," + // 6: chatType
                "'MEDIA_STATUS' INTEGER," + // 7: mediaStatus
                "'IS_SEEN_SENT' INTEGER," + // 8: isSeenSent
                "'IS_SENDER' INTEGER," + // 9: isSender
                "'MSG_TIME' TEXT);"); // 10: msgTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEMP_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, TempMessage entity) {
        // Every parameter starts as NULL after clearBindings, so any null field that is skipped is
        // stored as NULL. That includes _id, for which SQLite then assigns a new row id.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vFrom = entity.getFrom();
        if (vFrom != null) {
            stmt.bindString(2, vFrom);
        }
        String vTo = entity.getTo();
        if (vTo != null) {
            stmt.bindString(3, vTo);
        }
        String vMsgBody = entity.getMsgBody();
        if (vMsgBody != null) {
            stmt.bindString(4, vMsgBody);
        }
        String vMid = entity.getMid();
        if (vMid != null) {
            stmt.bindString(5, vMid);
        }
        String vMsgType = entity.getMsgType();
        if (vMsgType != null) {
            stmt.bindString(6, vMsgType);
        }
        String vChatType = entity.getChatType();
        if (vChatType != null) {
            stmt.bindString(7, vChatType);
        }
        Integer vMediaStatus = entity.getMediaStatus();
        if (vMediaStatus != null) {
            // Integer values are bound as longs and only when non-null, so a null mediaStatus
            // stays NULL rather than becoming 0.
            stmt.bindLong(8, vMediaStatus);
        }
        Integer vIsSeenSent = entity.getIsSeenSent();
        if (vIsSeenSent != null) {
            stmt.bindLong(9, vIsSeenSent);
        }
        Integer vIsSender = entity.getIsSender();
        if (vIsSender != null) {
            stmt.bindLong(10, vIsSender);
        }
        String vMsgTime = entity.getMsgTime();
        if (vMsgTime != null) {
            stmt.bindString(11, vMsgTime);
        }
    }

    @Override
    public Long getKey(TempMessage entity) {
        // A null entity and an entity with an unset id both give a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is _id at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempMessage readEntity(Cursor cursor, int offset) {
        // A fresh object is filled through the overload below, so both read paths share one
        // mapping.
        TempMessage entity = new TempMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempMessage entity, int offset) {
        // offset is where this entity's columns start in the row, and property n is read from
        // offset + n; with offset 0, msgTime comes from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgBody(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // isNull is checked before getInt so a NULL media status comes back as null rather than as
        // a number; the next two Integer fields work the same way.
        entity.setMediaStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsSeenSent(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsSender(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMsgTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(TempMessage entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to update and refresh rows by key.
        return true;
    }
}
