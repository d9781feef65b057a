/*
 * Maps MessageDetail entities to the MESSAGE_DETAIL table, keyed by the text MID column at
 * position 0, using greenDAO's AbstractDao callbacks for binding and reading rows. Columns are
 * positional: Property ordinal n, CREATE TABLE column n, bind index n + 1 and cursor column offset
 * + n all correspond. The list of mentioned user ids has no SQL type of its own. bindValues and
 * both readEntity methods therefore pass it through ListToStringConverter and store it as one TEXT
 * value.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.ListToStringConverter;
import com.norroria.flydatabase.model.MessageDetail;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "MESSAGE_DETAIL".
*/
@Keep
public class MessageDetailDao extends AbstractDao<MessageDetail, String> {

    public static final String TABLENAME = "MESSAGE_DETAIL";

    /**
     * Properties of entity MessageDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property MId = new Property(0, String.class, "mid", true, "MID");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property MessageType = new Property(2, String.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property ReplyTo = new Property(3, String.class, "replyTo", false, "REPLY_TO");
        /**
         * Typed String because the stored value is the converter's text form of the entity's
         * List<String>.
         */
        public final static Property MentionedUsersIds = new Property(4, String.class,"mentionedUsersIds", false, "MENTIONED_USERS_IDS");

        private Properties() {}
    }

    /**
     * Null when built with the one-argument constructor; attachEntity then passes null on.
     */
    private DaoSession daoSession;


    public MessageDetailDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public void attachEntity(MessageDetail entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_DETAIL' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL ," + // 0: mid
                "'MESSAGE' TEXT," + // 1: message
                "'MESSAGE_TYPE' TEXT," + // 2: messageType
                "'REPLY_TO' TEXT , " + // 3: replyTo 
                "'MENTIONED_USERS_IDS' TEXT" // 4: mentionedUsersIds
                + " );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_DETAIL'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MessageDetail entity) {
        // Clearing first makes every slot skipped below go in as NULL, rather than keeping a prior
        // row's value when the statement is reused.
        stmt.clearBindings();
 
        String message_id = entity.getMid();
        if (message_id != null) {
            stmt.bindString(1, message_id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }

        String message_Type = entity.getMessageType();
        if (message_Type != null) {
            stmt.bindString(3, message_Type);
        }

        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(4, replyTo);
        }

        // A null or empty list binds nothing, so the column stays NULL and reads back as a null
        // list, not an empty one. For example, an entity with no mentions round-trips to
        // getMentionedUsersIds() returning null.
        List<String> mentionedUsersIds = entity.getMentionedUsersIds();
        if (mentionedUsersIds != null && !mentionedUsersIds.isEmpty()) {
            ListToStringConverter converter = new ListToStringConverter();
            String mentionedUsersIdsString = converter.convertToDatabaseValue(mentionedUsersIds);
            stmt.bindString(5, mentionedUsersIdsString);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageDetail readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 4. MID is read without a null check
        // because the column is NOT NULL, and a non-NULL mentions column is turned back into a
        // list by a new converter.
        MessageDetail entity = new MessageDetail(
                cursor.getString(offset + 0), //message_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //message
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //message_type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 4)) //mentioned users
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageDetail entity, int offset) {
        // Overwrites all five fields of an existing entity; a NULL column sets its field to null.
        entity.setMid(cursor.getString(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReplyTo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMentionedUsersIds(cursor.isNull(offset + 4) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 4)));
    }
     
    /** @inheritdoc */
    @Override
    public String getKey(MessageDetail entity) {
        if(entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    /**
     * Returns the entity's own MID; the key is text, so the SQLite rowId is ignored.
     */
    @Override
    public String updateKeyAfterInsert(MessageDetail entity, long rowId) {
        return entity.getMid();
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
}
