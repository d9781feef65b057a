/*
 * Maps Status entities to the STATUS table, keyed by a Long id stored in _id, for the greenDAO
 * framework. Each property's ordinal is the cursor offset that readEntity adds to its base offset,
 * and one less than the index that bindValues writes. After an insert, updateKeyAfterInsert copies
 * the SQLite row id into the entity so it carries its key.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Status;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "STATUS".
*/
@Keep
public class StatusDao extends AbstractDao<Status, Long> {

    public static final String TABLENAME = "STATUS";

    /**
     * Properties of entity Status.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * _id is declared INTEGER PRIMARY KEY, which in SQLite is the rowid itself; that is why
         * updateKeyAfterInsert can use the row id as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");

        private Properties() {}
    }


    public StatusDao(DaoConfig config) {
        super(config);
    }
    
    public StatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
*/
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column allows NULL; only _id carries a constraint.
        db.execSQL("CREATE TABLE " + constraint + "'STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'STATUS' TEXT);"); // 2: status
    }

    /**
     * Drops the underlying database table.
*/
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STATUS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Status entity) {
        // The statement is reused; clearing stops a null field below from keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the parameter NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        // The entity's status text goes into the STATUS column at index 3, one more than ordinal
        // 2.
        String status = entity.getStatusText();
        if (status != null) {
            stmt.bindString(3, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Status entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id returns null rather than 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Status readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, so the id stays null rather than 0.
        Status entity = new Status( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Status entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatusText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Status entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so an insert that lands on
        // row 7 leaves id 7 on the object.
        entity.setId(rowId);
        return rowId;
    }
    

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
