/*
 * Persists MsgStatus entities in MSG_STATUS through greenDAO's AbstractDao, with a Long _id key
 * and seven nullable TEXT columns. bindValues copies each non-null field into a statement at its
 * column index and skips nulls so they are stored as NULL; readEntity does the reverse from a
 * cursor offset. After an insert the SQLite row id becomes the entity's id, and attachEntity gives
 * each attached entity the DaoSession this DAO was built with. The column order in createTable,
 * the Properties ordinals, the bind indexes and the cursor offsets all follow the same
 * eight-column sequence.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.MsgStatus;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MSG_STATUS".
*/
@Keep
public class MsgStatusDao extends AbstractDao<MsgStatus, Long> {

    public static final String TABLENAME = "MSG_STATUS";

    /**
     * Properties of entity MsgStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property BroadcastMsgId = new Property(3, String.class, "broadcastMsgId", false, "BROADCAST_MSG_ID");
        public final static Property ChatType = new Property(4, String.class, "chatType", false, "CHAT_TYPE");
        /**
         * The ack, received and seen fields are Strings in TEXT columns, so SQL comparisons and
         * ordering on them work on text, not numbers.
         */
        public final static Property AckTime = new Property(5, String.class, "ackTime", false, "ACK_TIME");
        public final static Property ReceivedTime = new Property(6, String.class, "receivedTime", false, "RECEIVED_TIME");
        public final static Property SeenTime = new Property(7, String.class, "seenTime", false, "SEEN_TIME");

        private Properties() {}
    }

    /**
     * Set only by the two-argument constructor.
     */
    private DaoSession daoSession;

    public MsgStatusDao(DaoConfig config) {
        super(config);
    }

    public MsgStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Eight columns with ordinals 0 to 7; adding one means changing this statement,
        // Properties, bindValues and readEntity together.
        db.execSQL("CREATE TABLE " + constraint + "'MSG_STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'JID' TEXT," + // 1: jid
                "'MID' TEXT," + // 2: mid
                "'BROADCAST_MSG_ID' TEXT," + // 3: broadcastMsgId
                "'CHAT_TYPE' TEXT," + // 4: chatType
                "'ACK_TIME' TEXT," + // 5: ackTime
                "'RECEIVED_TIME' TEXT," + // 6: receivedTime
                "'SEEN_TIME' TEXT);"); // 7: seenTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_STATUS'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MsgStatus entity) {
        // Resets all eight parameters so each null field below ends up as NULL.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            // A null id lets SQLite assign the row id on insert.
            stmt.bindLong(1, vId);
        }
        String vJid = entity.getJid();
        if (vJid != null) {
            stmt.bindString(2, vJid);
        }
        String vMid = entity.getMid();
        if (vMid != null) {
            stmt.bindString(3, vMid);
        }
        String vBroadcastMsgId = entity.getBroadcastMsgId();
        if (vBroadcastMsgId != null) {
            // The bind index is the ordinal plus one: BROADCAST_MSG_ID has ordinal 3 and binds at
            // 4.
            stmt.bindString(4, vBroadcastMsgId);
        }
        String vChatType = entity.getChatType();
        if (vChatType != null) {
            stmt.bindString(5, vChatType);
        }
        String vAckTime = entity.getAckTime();
        if (vAckTime != null) {
            stmt.bindString(6, vAckTime);
        }
        String vReceivedTime = entity.getReceivedTime();
        if (vReceivedTime != null) {
            stmt.bindString(7, vReceivedTime);
        }
        String vSeenTime = entity.getSeenTime();
        if (vSeenTime != null) {
            // The last parameter, 8, matches SEEN_TIME at ordinal 7.
            stmt.bindString(8, vSeenTime);
        }
    }

    @Override
    protected final void attachEntity(MsgStatus entity) {
        super.attachEntity(entity);
        // The session is null if this DAO was built with the config-only constructor.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(MsgStatus entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is read from column 0; with offset 8 it comes from column
        // 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgStatus readEntity(Cursor cursor, int offset) {
        MsgStatus entity = new MsgStatus();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBroadcastMsgId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAckTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReceivedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The seven offsets after the key map one to one onto the Properties ordinals 1 to 7.
        entity.setSeenTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgStatus entity, long rowId) {
        // Keeps the in-memory id equal to the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
