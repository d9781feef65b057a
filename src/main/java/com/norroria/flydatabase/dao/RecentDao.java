/*
 * Maps Recent objects to rows of the RECENT SQLite table for the greenDAO AbstractDao base class,
 * which drives the work. The base class calls createTable and dropTable for the schema, bindValues
 * to fill insert and update statements, readKey and readEntity to turn cursor rows back into
 * objects, and updateKeyAfterInsert to store the new row id. Column order is the contract shared
 * by all of them: Properties ordinal n is table column n, statement parameter n+1 and cursor
 * column offset+n. The session passed to the two-argument constructor is handed to each entity the
 * base class attaches.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Recent;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECENT".
*/
@Keep
public class RecentDao extends AbstractDao<Recent, Long> {

    /**
     * The same name is written literally in createTable and dropTable, so the three must change
     * together.
     */
    public static final String TABLENAME = "RECENT";

    /**
     * Properties of entity Recent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the key, and it maps to _id. Ordinals must match the column order in
         * createTable and the positions used in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property MsgTime = new Property(3, String.class, "msgTime", false, "MSG_TIME");
        /**
         * UnReadCount, ServerUnreadMessageCount and the boolean flags are primitives, so their
         * columns are NOT NULL; booleans are stored as 1 or 0.
         */
        public final static Property UnReadCount = new Property(4, int.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property IsPinned = new Property(5, boolean.class, "isPinned", false, "IS_PINNED");
        public final static Property PinnedTime = new Property(6, String.class, "pinnedTime", false, "PINNED_TIME");
        public final static Property IsUnread = new Property(7, boolean.class, "isUnread", false, "IS_UNREAD");
        public final static Property IsArchive = new Property(8, boolean.class, "isArchive", false, "IS_ARCHIVE");
        public final static Property IsAdminBlocked = new Property(9, boolean.class, "isAdminBlocked", false, "IS_ADMIN_BLOCKED");
        public final static Property IsChatLocked = new Property(10, boolean.class, "isChatLocked", false, "IS_CHAT_LOCKED");
        public final static Property BroadcastTime = new Property(11, String.class, "broadcastTime", false, "BROADCAST_TIME");
        public final static Property MetaData = new Property(12, String.class, "metaData", false, "META_DATA");
        public final static Property TopicId = new Property(13, String.class, "topicId", false, "TOPIC_ID");
        public final static Property UnreadMessageId = new Property(14, String.class, "unreadMessageId", false, "UNREAD_MESSAGE_ID");
        public final static Property ServerUnreadMessageCount = new Property(15, int.class, "serverUnreadMessageCount", false, "SERVER_UNREAD_MESSAGE_COUNT");

        private Properties() {}
    }

    /**
     * Set only by the two-argument constructor and null with the one-argument one; attachEntity
     * copies it into each attached Recent.
     */
    private DaoSession daoSession;

    public RecentDao(DaoConfig config) {
        super(config);
    }

    public RecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table; without it SQLite
        // raises an error if RECENT is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a NULL id makes SQLite
        // assign the next row id, which updateKeyAfterInsert then writes back. Object fields
        // become nullable columns and primitive fields NOT NULL ones.
        db.execSQL("CREATE TABLE " + constraint + "'RECENT' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'JID' TEXT," + // 1: jid
                "'MID' TEXT," + // 2: mid
                "'MSG_TIME' TEXT," + // 3: msgTime
                "'UN_READ_COUNT' INTEGER NOT NULL," + // 4: unReadCount
                "'IS_PINNED' INTEGER NOT NULL," + // 5: isPinned
                "'PINNED_TIME' TEXT," + // 6: pinnedTime
                "'IS_UNREAD' INTEGER NOT NULL," + // 7: isUnread
                "'IS_ARCHIVE' INTEGER NOT NULL," + // 8: isArchive
                "'IS_ADMIN_BLOCKED' INTEGER NOT NULL," + // 9: isAdminBlocked
                "'IS_CHAT_LOCKED' INTEGER NOT NULL," + // 10: isChatLocked
                "'BROADCAST_TIME' TEXT," + // 11: broadcastTime
                "'META_DATA' TEXT," + // 12: metaData
                "'TOPIC_ID' TEXT," + // 13: topicId
                "'UNREAD_MESSAGE_ID' TEXT," + // 14: unreadMessageId
                "'SERVER_UNREAD_MESSAGE_COUNT' INTEGER NOT NULL);"); // 15: serverUnreadMessageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw an SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECENT'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Recent entity) {
        // clearBindings resets every parameter to NULL, so each null field skipped below is
        // written as SQL NULL rather than keeping a value bound for the previous entity on the
        // reused statement.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            // Parameter indexes are 1-based: ordinal 0 (id) binds at 1, ordinal 4 (unReadCount) at
            // 5, and so on up to ordinal 15 at 16.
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
        String vMsgTime = entity.getMsgTime();
        if (vMsgTime != null) {
            stmt.bindString(4, vMsgTime);
        }
        // Primitive fields are bound unconditionally, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(5, entity.getUnReadCount());
        // Booleans are stored as integers, true as 1 and false as 0; the flags below use the same
        // encoding.
        stmt.bindLong(6, entity.getIsPinned() ? 1L : 0L);
        String vPinnedTime = entity.getPinnedTime();
        if (vPinnedTime != null) {
            stmt.bindString(7, vPinnedTime);
        }
        stmt.bindLong(8, entity.isUnread() ? 1L : 0L);
        stmt.bindLong(9, entity.isArchive() ? 1L : 0L);
        stmt.bindLong(10, entity.isAdminBlocked() ? 1L : 0L);
        stmt.bindLong(11, entity.isChatLocked() ? 1L : 0L);
        String vBroadcastTime = entity.getBroadcastTime();
        if (vBroadcastTime != null) {
            stmt.bindString(12, vBroadcastTime);
        }
        String vMetaData = entity.getMetaData();
        if (vMetaData != null) {
            stmt.bindString(13, vMetaData);
        }
        String vTopicId = entity.getTopicId();
        if (vTopicId != null) {
            stmt.bindString(14, vTopicId);
        }
        String vUnreadMessageId = entity.getUnreadMessageId();
        if (vUnreadMessageId != null) {
            stmt.bindString(15, vUnreadMessageId);
        }
        // Parameter 16 is the last one and matches ordinal 15, the final column in createTable.
        stmt.bindLong(16, entity.getServerUnreadMessageCount());
    }

    @Override
    protected final void attachEntity(Recent entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity and gives the Recent this DAO's
        // session, which is null if the one-argument constructor was used.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(Recent entity) {
        // A null entity yields a null key instead of throwing; an entity whose id is unset also
        // gives null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; NULL gives a null key, otherwise the long row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Recent readEntity(Cursor cursor, int offset) {
        // Builds a fresh Recent and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        Recent entity = new Recent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recent entity, int offset) {
        // offset is the cursor column where this entity's columns begin, and each property is read
        // at offset plus its ordinal; with offset 3, for example, the unread count comes from
        // column 7. Nullable columns check isNull first so NULL maps to null instead of a number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnReadCount(cursor.getInt(offset + 4));
        // Any nonzero stored value reads as true, so 1 and also 2 give true and only 0 gives
        // false.
        entity.setIsPinned(cursor.getShort(offset + 5) != 0);
        entity.setPinnedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnread(cursor.getShort(offset + 7) != 0);
        entity.setArchive(cursor.getShort(offset + 8) != 0);
        entity.setAdminBlocked(cursor.getShort(offset + 9) != 0);
        entity.setChatLocked(cursor.getShort(offset + 10) != 0);
        entity.setBroadcastTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMetaData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTopicId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnreadMessageId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setServerUnreadMessageCount(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(Recent entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update and refresh existing Recent rows by key.
        return true;
    }
}
