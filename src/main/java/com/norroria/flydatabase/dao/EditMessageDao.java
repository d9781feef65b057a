/*
 * Maps EditMessage objects to rows of the EDIT_MESSAGE table through greenDAO's AbstractDao, keyed
 * by the message id string instead of a SQLite row id. bindValues writes an entity into a
 * statement in column order, and the readEntity overloads rebuild one from a cursor starting at a
 * given column offset. The mentioned-user list is the one field that is not a plain string:
 * ListToStringConverter turns it into a single text value on write and back into a list on read.
 * The table's column order, the Properties ordinals, the bind indexes and the cursor offsets must
 * all stay in step.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.EditMessage;
import com.norroria.flydatabase.ListToStringConverter;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EDIT_MESSAGE".
*/
@Keep
public class EditMessageDao extends AbstractDao<EditMessage, String> {

    public static final String TABLENAME = "EDIT_MESSAGE";

    /**
     * Properties of entity EditMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key; each ordinal is the cursor offset added to the read
         * offset and, plus one, the statement bind index.
         */
        public final static Property MESSAGE_ID = new Property(0, String.class, "messageId", true, "MESSAGE_ID");
        public final static Property PARENT_MESSAGE_ID = new Property(1, String.class, "parentMessageId", false, "PARENT_MESSAGE_ID");
        public final static Property EDITED_TEXT_CONTENT = new Property(2, String.class, "editedTextContent", false, "EDITED_TEXT_CONTENT");
        /**
         * Declared as String because the list is stored as converted text, not as its Java list
         * type.
         */
        public final static Property MENTIONED_USERS_IDS = new Property(3, String.class, "mentionedUsersIds", false, "MENTIONED_USERS_IDS");

        private Properties() {}
    }

    public EditMessageDao(DaoConfig config) {
        super(config);
    }

    public EditMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EDIT_MESSAGE' (" + //
                "'MESSAGE_ID' TEXT PRIMARY KEY NOT NULL," + // 0: messageId
                "'PARENT_MESSAGE_ID' TEXT," + // 1: parentMessageId
                "'EDITED_TEXT_CONTENT' TEXT," + // 2: editedTextContent
                "'MENTIONED_USERS_IDS' TEXT);"); // 3: mentionedUsersIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EDIT_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, EditMessage entity) {
        // Clearing first makes any field skipped below as null store as SQL NULL, not a value
        // bound during an earlier use of the statement.
        stmt.clearBindings();
        String vMessageId = entity.getMessageId();
        if (vMessageId != null) {
            // A null message id is left unbound, so the insert breaks the NOT NULL constraint on
            // the primary key.
            stmt.bindString(1, vMessageId);
        }
        String vParentMessageId = entity.getParentMessageId();
        if (vParentMessageId != null) {
            stmt.bindString(2, vParentMessageId);
        }
        String vEditedTextContent = entity.getEditedTextContent();
        if (vEditedTextContent != null) {
            stmt.bindString(3, vEditedTextContent);
        }
        java.util.List<String> vMentionedUsersIds = entity.getMentionedUsersIds();
        if (vMentionedUsersIds != null) {
            // A null list stores NULL; a non-null list, empty or not, goes through a new converter
            // into one text value.
            stmt.bindString(4, new ListToStringConverter().convertToDatabaseValue(vMentionedUsersIds));
        }
    }

    @Override
    public String getKey(EditMessage entity) {
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EditMessage readEntity(Cursor cursor, int offset) {
        EditMessage entity = new EditMessage();
        // Delegates to the filling overload, so both read paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EditMessage entity, int offset) {
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEditedTextContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL column gives a null list, the same as bindValues stored for a null list;
        // otherwise the converter parses the text back into a list.
        entity.setMentionedUsersIds(cursor.isNull(offset + 3) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final String updateKeyAfterInsert(EditMessage entity, long rowId) {
        // The key is the message id the caller set on the entity, so the row id from the insert is
        // ignored.
        return entity.getMessageId();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
