/*
 * Stores MessageAttributes records in MSG_ATTRIBUTES as an id, a mid, a key and a value, with
 * every text field nullable, through greenDAO's AbstractDao. bindValues writes an entity into a
 * statement in column order and readEntity reads one back from a cursor offset, so NULL columns
 * and null fields map onto each other in both directions. The Long _id key is taken from the
 * SQLite row id after an insert. The DaoSession passed to the two-argument constructor is set on
 * each attached entity.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.MessageAttributes;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MSG_ATTRIBUTES".
*/
@Keep
public class MsgAttributesDao extends AbstractDao<MessageAttributes, Long> {

    public static final String TABLENAME = "MSG_ATTRIBUTES";

    /**
     * Properties of entity MessageAttributes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        /**
         * KEY here is a data column, separate from the DAO key, which is the _id column.
         */
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");

        private Properties() {}
    }

    /**
     * Null when the DAO is built with the constructor that takes only the config.
     */
    private DaoSession daoSession;

    public MsgAttributesDao(DaoConfig config) {
        super(config);
    }

    public MsgAttributesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in Properties ordinal order, which bindValues and readEntity depend
        // on.
        db.execSQL("CREATE TABLE " + constraint + "'MSG_ATTRIBUTES' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'MID' TEXT," + // 1: mid
                "'KEY' TEXT," + // 2: key
                "'VALUE' TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_ATTRIBUTES'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MessageAttributes entity) {
        // Clears old parameters so that a null field below binds as NULL.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            // Left unbound when null so that SQLite assigns the row id.
            stmt.bindLong(1, vId);
        }
        String vMid = entity.getMid();
        if (vMid != null) {
            stmt.bindString(2, vMid);
        }
        String vKey = entity.getKey();
        if (vKey != null) {
            stmt.bindString(3, vKey);
        }
        String vValue = entity.getValue();
        if (vValue != null) {
            stmt.bindString(4, vValue);
        }
    }

    @Override
    protected final void attachEntity(MessageAttributes entity) {
        // The base registration runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(MessageAttributes entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the start of this entity's columns; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageAttributes readEntity(Cursor cursor, int offset) {
        MessageAttributes entity = new MessageAttributes();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageAttributes entity, int offset) {
        // Each offset matches the Properties ordinal of the field it fills.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageAttributes entity, long rowId) {
        // Writes the new row id back so that later updates and deletes of this object reach the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite stored rows through this DAO.
        return true;
    }
}
