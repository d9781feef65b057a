/*
 * Maps ReplyParentMessage objects to and from the REPLYPARENTMESSAGE SQLite table for greenDAO's
 * AbstractDao, keyed by the message id string in MID. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and the two readEntity methods rebuild
 * one from a cursor. All three rely on the same fixed column order that Properties declares, so
 * any change must be made in every place. getKey, readKey and updateKeyAfterInsert all take the
 * key from MID rather than from the SQLite rowid, and the stored DaoSession is handed to each
 * entity the base class attaches.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.ReplyParentMessage;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Tells R8/ProGuard shrinking to keep this class and its name.
 */
@Keep
public class ReplyParentMessageDao extends AbstractDao<ReplyParentMessage, String> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "REPLYPARENTMESSAGE";

    /**
     * Properties of entity ReplyParentMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is used three ways: the column position in CREATE TABLE, the cursor
         * column at offset plus that ordinal in readEntity, and the bind position at that ordinal
         * plus one in bindValues. For example, ParentMid is ordinal 3, so it is read at offset + 3
         * and bound at position 4.
         */
        public final static Property GroupChatSender = new Property(0, String.class, "groupChatSender", false, "GROUP_CHAT_SENDER");
        public final static Property ParentChatUser = new Property(1, String.class, "chatUser", false, "CHAT_USER");
        public final static Property ParentMsgBody = new Property(2, String.class, "msgBody", false, "MSG_BODY");
        /**
         * The only property whose primary-key flag is true, which matches the PRIMARY KEY on MID.
         */
        public final static Property ParentMid = new Property(3, String.class, "mid", true, "MID");
        public final static Property ParentMsgType = new Property(4, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ParentChatType = new Property(5, String.class, "chatType", false, "CHAT_TYPE");
        /**
         * Boolean properties are stored in INTEGER columns as 0 or 1.
         */
        public final static Property ParentIsSender = new Property(6, Boolean.class, "isSender", false, "IS_SENDER");
        public final static Property ParentMsgTime = new Property(7, Long.class, "msgTime", false, "MSG_TIME");
        public final static Property ParentStatus = new Property(8, String.class, "status", false, "STATUS");
        public final static Property ParentIsCarbon = new Property(9, Boolean.class, "isCarbon", false, "IS_CARBON");
        public final static Property ParentIsFavourite = new Property(10, Boolean.class, "isFavourite", false, "IS_FAVOURITE");
        public final static Property ParentReplyTo = new Property(11, String.class, "replyTo", false, "REPLY_TO");
        public final static Property ParentIsDeleted = new Property(12, Boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property ParentIsRecall = new Property(13, Boolean.class, "isRecall", false, "IS_RECALL");
        public final static Property ParentIsTranslated = new Property(14, Boolean.class, "isTranslated", false, "IS_TRANSLATED");
        public final static Property ParentTranslatedString = new Property(15, String.class, "translatedString", false, "TRANSLATED_STRING");
        public final static Property ParentBroadcastMid = new Property(16, String.class, "broadcastMessageId", false, "BROADCAST_MID");
        public final static Property ParentMetaData = new Property(17, String.class, "metaData", false, "META_DATA");
        public final static Property ParentTopicId = new Property(18, String.class, "topicId", false, "TOPIC_ID");

        /**
         * Private constructor, so the class only holds constants.
         */
        private Properties() {}
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public ReplyParentMessageDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can give it to entities.
     */
    public ReplyParentMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public void attachEntity(ReplyParentMessage entity) {
        // Runs the base class tracking first, then sets this DAO's session on the entity.
        super.attachEntity(entity);
        entity.setParentMessageDaoSession(daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID is a TEXT primary key, not an integer rowid alias, so rows are found by MID.
        // CHAT_USER and MID reject NULL, and the flag columns default to 0 when an insert leaves
        // them out.
        db.execSQL("CREATE TABLE " + constraint + "'REPLYPARENTMESSAGE' (" + //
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
                "'REPLY_TO' TEXT," + // 11: replyTo
                "'IS_DELETED' INTEGER DEFAULT(0)," + // 12: isDeleted
                "'IS_RECALL' INTEGER DEFAULT(0)," + // 13: isRecall
                "'IS_TRANSLATED' INTEGER DEFAULT(0)," + // 14: isTranslated
                "'TRANSLATED_STRING' TEXT," + // 15: translatedString
                "'BROADCAST_MID' TEXT," + // 16: broadcastMessageId
                "'META_DATA' TEXT," + // 17: metaData
                "'TOPIC_ID' TEXT );"); // 18: topicId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REPLYPARENTMESSAGE'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ReplyParentMessage entity) {
        // Resets every parameter to NULL so that fields skipped below are stored as NULL, rather
        // than keeping values from an earlier entity bound to the same statement.
        stmt.clearBindings();

        // Nullable text fields are bound only when non-null; otherwise the parameter stays NULL
        // after clearBindings.
        String groupChatSender = entity.getParentMessageGroupChatSender();
        if (groupChatSender != null) {
            stmt.bindString(1, groupChatSender);
        }
        // Bound without a null check, and SQLiteStatement.bindString throws
        // IllegalArgumentException on null, so chatUser must be set before saving, as the NOT NULL
        // column also requires.
        stmt.bindString(2, entity.getParentMessageChatUser());

        String msgBody = entity.getParentMessageMsgBodyString();
        if (msgBody != null) {
            stmt.bindString(3, msgBody);
        }

        // If mid is null, position 4 stays NULL and the NOT NULL primary key makes the insert
        // fail.
        String mid = entity.getParentMessageMid();
        if (mid != null) {
            stmt.bindString(4, mid);
        }

        String msgType = entity.getParentMessageMsgType();
        if (msgType != null) {
            stmt.bindString(5, msgType);
        }

        String chatType = entity.getParentMessageChatType();
        if (chatType != null) {
            stmt.bindString(6, chatType);
        }

        // Flags are always written as 1 or 0, so the DEFAULT(0) in the schema never applies to
        // rows written here.
        stmt.bindLong(7, entity.getParentMessageIsSender() ? 1L : 0L);

        // The time is bound as text into a column declared LONG, which SQLite gives NUMERIC
        // affinity. A string such as "12345" is therefore stored as an integer, and getString
        // later returns "12345".
        String msgTime = entity.getParentMessageMsgTime();
        if (msgTime != null) {
            stmt.bindString(8, msgTime);
        }

        String status = entity.getParentMessageStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }

       // Carbon and favourite flags go to positions 10 and 11, one past their ordinals 9 and 10.
       stmt.bindLong(10, entity.getParentMessageIsCarbon() ? 1L : 0L);
       stmt.bindLong(11, entity.getParentMessageFavourite() ? 1L : 0L);

        String replyTo = entity.getParentMessageReplyTo();
        if (replyTo != null) {
            stmt.bindString(12, replyTo);
        }

        // Deleted, recall and translated flags fill positions 13 to 15.
        stmt.bindLong(13, entity.getIsParentMessageDeleted() ? 1L : 0L);
        stmt.bindLong(14, entity.getParentMessageRecall() ? 1L : 0L);
        stmt.bindLong(15, entity.getParentMessageTranslated() ? 1L : 0L);

        // The last four text fields take positions 16 to 19, each bound only when non-null.
        String translatedString = entity.getParentMessageTranslatedString();
        if (translatedString != null) {
            stmt.bindString(16, translatedString);
        }
        String broadcastMid = entity.getParentMessageBroadcastMid();
        if (broadcastMid != null) {
            stmt.bindString(17, broadcastMid);
        }
        String metaData = entity.getParentMessageMetaData();
        if (metaData != null) {
            stmt.bindString(18, metaData);
        }
        // Position 19 is the last parameter and matches TOPIC_ID, ordinal 18.
        String topicId = entity.getParentMessageTopicId();
        if (topicId != null) {
            stmt.bindString(19, topicId);
        }
    }

    @Override
    public String getKey(ReplyParentMessage entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getParentMessageMid();
        } else {
            return null;
        }
    }

    @Override
    public ReplyParentMessage readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor. With offset 0, MID is
        // read from column 3 and TOPIC_ID from column 18.
        ReplyParentMessage entity = new ReplyParentMessage();
        // The key is set first; every other field follows in column order.
        entity.setParentMessageMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // mid
        entity.setParentMessageGroupChatSender(cursor.isNull(offset) ? null : cursor.getString(offset)); // groupChatSender
        // No null check, because CHAT_USER is NOT NULL in the schema.
        entity.setParentMessageChatUser(cursor.getString(offset + 1)); // chatUser
        entity.setParentMessageMsgBodyString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // msgBody
        entity.setParentMessageMsgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // msgType
        entity.setParentMessageChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // chatType
        // A NULL column passes null to the setter; otherwise any non-zero value becomes true, so 1
        // gives true and 0 gives false.
        entity.setParentMessageIsSender(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0); // isSender
        entity.setParentMessageMsgTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // msgTime
        entity.setParentMessageStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // status
        // getInt is used here and getShort elsewhere; for stored 0 or 1 values both give the same
        // result after the comparison with 0.
        entity.setParentMessageIsCarbon(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) != 0); // isCarbon
        entity.setParentMessageFavourite(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) != 0); // isFavourite
        entity.setParentMessageReplyTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); // replyTo
        entity.setIsParentMessageDeleted(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0); // isDeleted
        entity.setParentMessageRecall(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0); // isRecall
        entity.setParentMessageTranslated(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0); // isTranslated
        // The remaining text columns map NULL to null and otherwise take the stored string.
        entity.setParentMessageTranslatedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParentMessageBroadcastMid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParentMessageMetaData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setParentMessageTopicId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReplyParentMessage entity, int offset) {
        entity.setParentMessageGroupChatSender(cursor.isNull(offset) ? null : cursor.getString(offset));
        // As in the other overload, chat user is read without a null check.
        entity.setParentMessageChatUser(cursor.getString(offset + 1));
        entity.setParentMessageMsgBodyString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentMessageMid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentMessageMsgType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentMessageChatType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentMessageIsSender(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setParentMessageMsgTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentMessageStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Uses getShort for these two flags where the other overload uses getInt; for 0 or 1 the
        // result is the same.
        entity.setParentMessageIsCarbon(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setParentMessageFavourite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setParentMessageReplyTo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsParentMessageDeleted(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setParentMessageRecall(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setParentMessageTranslated(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setParentMessageTranslatedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setParentMessageBroadcastMid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setParentMessageMetaData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setParentMessageTopicId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    public String updateKeyAfterInsert(ReplyParentMessage entity, long rowId) {
        return entity.getParentMessageMid();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the MID column at offset + 3, giving the key without building an entity.
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on this table.
        return true;
    }

}
