/*
 * Maps Message chat entities to the MESSAGE table through greenDAO's AbstractDao, keyed by the
 * text MID column, which sits at position 3 rather than first. All twenty-two columns are
 * addressed by position: Property ordinal n, CREATE TABLE column n, bind index n + 1 and cursor
 * column offset + n must agree. Adding a field therefore means extending all four places in the
 * same order. Boolean fields are stored as INTEGER 0 or 1 and read back by testing for non-zero.
 * The session kept by the two-argument constructor is given to each entity the base class
 * attaches.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Message;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
*/
@Keep
public class MessageDao extends AbstractDao<Message, String> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property GroupChatSender = new Property(0, String.class, "groupChatSender", false, "GROUP_CHAT_SENDER");
        public final static Property ChatUser = new Property(1, String.class, "chatUser", false, "CHAT_USER");
        public final static Property MsgBody = new Property(2, String.class, "msgBody", false, "MSG_BODY");
        /**
         * Primary key at ordinal 3, so readKey and getKey use this column even though three others
         * come before it, and bindValues binds it at index 4.
         */
        public final static Property Mid = new Property(3, String.class, "mid", true, "MID");
        public final static Property MsgType = new Property(4, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(5, String.class, "chatType", false, "CHAT_TYPE");
        /**
         * Stored as INTEGER 0 or 1. For example, a true isSender binds 1 at index 7 and reads back
         * from offset + 6 as non-zero, hence true.
         */
        public final static Property IsSender = new Property(6, Boolean.class, "isSender", false, "IS_SENDER");
        public final static Property MsgTime = new Property(7, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property IsCarbon = new Property(9, Boolean.class, "isCarbon", false, "IS_CARBON");
        public final static Property IsFavourite = new Property(10, Boolean.class, "isFavourite", false, "IS_FAVOURITE");
        public final static Property ReplyTo = new Property(11, String.class, "replyTo", false, "REPLY_TO");
        public final static Property IsDeleted = new Property(12, Boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property IsRecall = new Property(13, Boolean.class, "isRecall", false, "IS_RECALL");
        public final static Property IsTranslated = new Property(14, Boolean.class, "isTranslated", false, "IS_TRANSLATED");
        public final static Property TranslatedString = new Property(15, String.class, "translatedString", false, "TRANSLATED_STRING");
        /**
         * The field name differs from the column name; queries built from this Property use the
         * column BROADCAST_MID.
         */
        public final static Property BroadcastMid = new Property(16, String.class, "broadcastMessageId", false, "BROADCAST_MID");
        public final static Property MetaData = new Property(17, String.class, "metaData", false, "META_DATA");

        /**
         * Ordinals 18 to 21 continue the positional sequence, and their columns are the last four
         * in createTable, in the same order.
         */
        public final static Property TopicId = new Property(18, String.class, "topicId", false, "TOPIC_ID");
        public final static Property EditMessageId = new Property(19, String.class, "editMessageId", false, "EDIT_MESSAGE_ID");

        public final static Property isEdited = new Property(20, Boolean.class, "isEdited", false, "IS_EDITED");
        public final static Property isOriginalMessageAvailable = new Property(21, Boolean.class, "isOriginalMessageAvailable", false, "IS_ORIGINAL_MESSAGE_AVAILABLE");

        private Properties() {}
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a session; the session is kept so attachEntity can pass it on.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Lets the base class attach the entity first, then stores this DAO's session on it.
     */
    @Override
    public void attachEntity(Message entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Boolean columns default to 0, but that default applies only to inserts that omit them,
        // because bindValues binds every Boolean slot.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE' (" + //
                "'GROUP_CHAT_SENDER' TEXT," + // 0: groupChatSender
                "'CHAT_USER' TEXT NOT NULL ," + // 1: chatUser
                "'MSG_BODY' TEXT," + // 2: msgBody
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 3: mid
                "'MSG_TYPE' TEXT," + // 4: msgType
                "'CHAT_TYPE' TEXT," + // 5: chatType
                "'IS_SENDER' INTEGER DEFAULT(0)," + // 6: isSender
                "'MSG_TIME' LONG," + // 7: msgTime
                "'STATUS' TEXT," + // 8: status
                "'IS_CARBON' INTEGER DEFAULT(0)," + // 9: isCarbon
                "'IS_FAVOURITE' INTEGER DEFAULT(0)," + // 10: isFavourite
                 "'REPLY_TO' TEXT,"+//11 replyTo
                 "'IS_DELETED' INTEGER DEFAULT(0)," +//12 isDeleted
                 "'IS_RECALL' INTEGER DEFAULT(0)," +//13 is recall
                "'IS_TRANSLATED' INTEGER DEFAULT(0)," +  //14 isTranslated
                "'TRANSLATED_STRING' TEXT," + //15 translatedString
                "'BROADCAST_MID' TEXT,"+//16
                "'META_DATA' TEXT,"+//17
                "'TOPIC_ID' TEXT,"+//18
                "'EDIT_MESSAGE_ID' TEXT,"+//19
                "'IS_EDITED' INTEGER DEFAULT(0)," +//20 isEdited
                "'IS_ORIGINAL_MESSAGE_AVAILABLE' INTEGER DEFAULT(0)" +//21 isOriginalMessageAvailable
                ");");

    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Uses the same quoted table name as createTable; with ifExists false, dropping an absent
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE'";
        db.execSQL(sql);
    }

    /**
     * Binds columns in CREATE TABLE order at index = column position + 1. For example, MID at
     * position 3 goes to index 4, and IS_ORIGINAL_MESSAGE_AVAILABLE at position 21 goes to index
     * 22.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement can be reused across rows, so clearing it makes every slot skipped below
        // by a null check go in as NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        String groupChatSender = entity.getGroupChatSender();
        if (groupChatSender != null) {
            stmt.bindString(1, groupChatSender);
        }
        // Bound without a null check because the column is NOT NULL and bindString rejects null,
        // so chatUser must be set before an insert or update.
        stmt.bindString(2, entity.getChatUser());
 
        String msgBody = entity.getMsgBodyString();
        if (msgBody != null) {
            stmt.bindString(3, msgBody);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(5, msgType);
        }
 
        String chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindString(6, chatType);
        }
 
        Boolean isSender = entity.getIsSender();
        // Each Boolean is unboxed here and written as 1 for true or 0 for false, so these slots
        // are never bound as NULL.
        stmt.bindLong(7, isSender ? 1L: 0L);
 
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(8, msgTime);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }
 
        Boolean isCarbon = entity.getIsCarbon();
        stmt.bindLong(10, isCarbon ? 1L: 0L);
 
        Boolean isFavourite = entity.getFavourite();
        stmt.bindLong(11, isFavourite ? 1L: 0L);
 
        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(12, replyTo);
        }

        Boolean isDeleted = entity.getIsDeleted();
        stmt.bindLong(13, isDeleted ? 1L: 0L);

        Boolean isRecalled = entity.getRecall();
        stmt.bindLong(14, isRecalled ? 1L: 0L);

        Boolean isTranslated = entity.getTranslated();
        stmt.bindLong(15, isTranslated ? 1L: 0L);

        String translated = entity.getTranslatedString();
        if (translated != null) {
            stmt.bindString(16, translated);
        }

       // Broadcast id, metadata, topic id and edit id are optional text, and each is bound only
       // when present.
       String broadCastMid=entity.getBroadcastMid();
        if (broadCastMid != null) {
            stmt.bindString(17, broadCastMid);
        }
        String metaData = entity.getMetaData();
        if (metaData != null) {
            stmt.bindString(18, metaData);
        }

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(19, topicId);
        }

        String mEditMessageId = entity.getEditMessageId();
        if (mEditMessageId != null) {
            stmt.bindString(20, mEditMessageId);
        }

        Boolean isEdited = entity.isEdited();
        stmt.bindLong(21, isEdited ? 1L: 0L);

        Boolean isOriginalMessageAvailable = entity.isOriginalMessageAvailable();
        stmt.bindLong(22, isOriginalMessageAvailable ? 1L: 0L);

    }

    /**
     * Reads the key from offset + 3, the MID position, not from the first column; a NULL there
     * yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Fills a new entity through setters, MID first. Each nullable column becomes null when it
        // holds SQL NULL, and a Boolean column becomes true for any non-zero value, so a stored 1
        // gives true and 0 gives false.
        Message entity = new Message();
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupChatSender(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No null check because CHAT_USER is declared NOT NULL.
        entity.setChatUser(cursor.getString(offset + 1));
        entity.setMsgBodyString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Some Boolean columns are read with getShort and others with getInt, but all compare
        // against zero, so stored 0 or 1 values give the same result either way.
        entity.setIsSender(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMsgTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCarbon(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) != 0);
        entity.setFavourite(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) != 0);
        entity.setReplyTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsDeleted(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setRecall(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTranslated(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTranslatedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBroadcastMid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMetaData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTopicId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEditMessageId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEdited(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) != 0);
        entity.setOriginalMessageAvailable(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) != 0);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, in column order; a
        // NULL column sets the field to null rather than leaving its old value.
        entity.setGroupChatSender(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChatUser(cursor.getString(offset + 1));
        entity.setMsgBodyString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSender(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMsgTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCarbon(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setFavourite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setReplyTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsDeleted(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setRecall(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTranslated(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTranslatedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBroadcastMid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMetaData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTopicId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEditMessageId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEdited(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setOriginalMessageAvailable(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);

    }
     
    /** @inheritdoc */
    @Override
    public String getKey(Message entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the MID, which is
        // itself null if never set.
        if(entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    /**
     * Returns the entity's own MID because the key is a text column, not the SQLite rowid, so
     * rowId is not used.
     */
    @Override
    public String updateKeyAfterInsert(Message entity, long rowId) {
        return entity.getMid();
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
}
