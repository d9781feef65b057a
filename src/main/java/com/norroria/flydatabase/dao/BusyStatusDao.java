/*
 * Persists BusyStatusModel entities in a two-column table whose primary key is a sent-date string.
 * The second column holds a list of user strings flattened into one TEXT value. bindValues turns
 * the list into text with ListToStringConverter on the way in, and readEntity turns the text back
 * into a list on the way out, so both directions depend on that converter's format. This DAO keeps
 * no session reference and leaves attachEntity to the base class.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.BusyStatusModel;
import com.norroria.flydatabase.ListToStringConverter;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BUSY_STATUS".
*/
@Keep
public class BusyStatusDao extends AbstractDao<BusyStatusModel, String> {

    public static final String TABLENAME = "BUSY_STATUS";

    /**
     * Properties of entity BusyStatusModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The date string itself is the key, so a second insert with the same date violates the
         * primary key unless insertOrReplace is used.
         */
        public final static Property BUSY_STATUS_SENT_DATE = new Property(0, String.class, "busyStatusSentDate", true, "BUSY_STATUS_SENT_DATE");
        /**
         * Typed String because it describes the stored text; the entity field is a List converted
         * on each bind and read.
         */
        public final static Property BUSY_STATUS_SENT_USERS = new Property(1, String.class, "busyStatusSentUsers", false, "BUSY_STATUS_SENT_USERS");

        private Properties() {}
    }

    public BusyStatusDao(DaoConfig config) {
        super(config);
    }

    public BusyStatusDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no field keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BUSY_STATUS' (" + //
                "'BUSY_STATUS_SENT_DATE' TEXT PRIMARY KEY NOT NULL," + // 0: busyStatusSentDate
                "'BUSY_STATUS_SENT_USERS' TEXT);"); // 1: busyStatusSentUsers
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BUSY_STATUS'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BusyStatusModel entity) {
        // Clearing first makes a null list leave column 2 as NULL rather than a previous row's
        // value.
        stmt.clearBindings();
        String vBusyStatusSentDate = entity.getBusyStatusSentDate();
        if (vBusyStatusSentDate != null) {
            stmt.bindString(1, vBusyStatusSentDate);
        }
        java.util.List<String> vBusyStatusSentUsers = entity.getBusyStatusSentUsers();
        if (vBusyStatusSentUsers != null) {
            // A fresh converter encodes the list into one string; a null list skips this and the
            // column stays NULL.
            stmt.bindString(2, new ListToStringConverter().convertToDatabaseValue(vBusyStatusSentUsers));
        }
    }

    @Override
    public String getKey(BusyStatusModel entity) {
        if (entity != null) {
            return entity.getBusyStatusSentDate();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BusyStatusModel readEntity(Cursor cursor, int offset) {
        BusyStatusModel entity = new BusyStatusModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BusyStatusModel entity, int offset) {
        entity.setBusyStatusSentDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL column reads back as a null list, not an empty one, so callers need a null check.
        entity.setBusyStatusSentUsers(cursor.isNull(offset + 1) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final String updateKeyAfterInsert(BusyStatusModel entity, long rowId) {
        // The sent date is the key, so the SQLite row id from the insert is ignored.
        return entity.getBusyStatusSentDate();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
