/*
 * Persists ContactMessage entities in a four-column table keyed by a text mid. The phone numbers
 * and active statuses are each lists, flattened into a single TEXT column apiece. bindValues runs
 * both lists through ListToStringConverter before binding, and readEntity runs the stored text
 * back through it, so these columns hold the converter's encoding rather than one raw value.
 * Entities read or inserted through this DAO get the session through attachEntity.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.ContactMessage;
import com.norroria.flydatabase.ListToStringConverter;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_MESSAGE".
*/
@Keep
public class ContactMessageDao extends AbstractDao<ContactMessage, String> {

    public static final String TABLENAME = "CONTACT_MESSAGE";

    /**
     * Properties of entity ContactMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The mid string is the key, stored in the NOT NULL column MID.
         */
        public final static Property MId = new Property(0, String.class, "mid", true, "MID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Typed String because it describes the stored text, so a query on this column compares
         * against the encoded list, not a single number.
         */
        public final static Property Phone_number = new Property(2, String.class, "phone_number", false, "PHONE_NUMBER");
        public final static Property Active_status = new Property(3, String.class, "active_status", false, "ACTIVE_STATUS");

        private Properties() {}
    }

    private DaoSession daoSession;

    public ContactMessageDao(DaoConfig config) {
        super(config);
    }

    public ContactMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MID is NOT NULL; name and both list columns accept NULL, which reads back as null.
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT_MESSAGE' (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL," + // 0: mid
                "'NAME' TEXT," + // 1: name
                "'PHONE_NUMBER' TEXT," + // 2: phone_number
                "'ACTIVE_STATUS' TEXT);"); // 3: active_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ContactMessage entity) {
        // Clearing the reused statement makes each skipped null field bind as NULL instead of a
        // previous contact's value.
        stmt.clearBindings();
        String vMid = entity.getMid();
        if (vMid != null) {
            stmt.bindString(1, vMid);
        }
        String vName = entity.getName();
        if (vName != null) {
            stmt.bindString(2, vName);
        }
        java.util.List<String> vPhone_number = entity.getPhoneNumber();
        if (vPhone_number != null) {
            // Each list gets its own converter instance; a null list skips binding and the column
            // stays NULL.
            stmt.bindString(3, new ListToStringConverter().convertToDatabaseValue(vPhone_number));
        }
        java.util.List<String> vActive_status = entity.getActiveStatus();
        if (vActive_status != null) {
            stmt.bindString(4, new ListToStringConverter().convertToDatabaseValue(vActive_status));
        }
    }

    @Override
    protected final void attachEntity(ContactMessage entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored by the two-argument constructor; it is null after
        // the one-argument constructor.
        entity.setDaoSession(daoSession);
    }

    @Override
    public String getKey(ContactMessage entity) {
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ContactMessage readEntity(Cursor cursor, int offset) {
        ContactMessage entity = new ContactMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactMessage entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL column reads back as a null list rather than an empty one; otherwise the
        // converter rebuilds the list from the stored text.
        entity.setPhoneNumber(cursor.isNull(offset + 2) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setActiveStatus(cursor.isNull(offset + 3) ? null : new ListToStringConverter().convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final String updateKeyAfterInsert(ContactMessage entity, long rowId) {
        // The mid is the key, so the SQLite row id from the insert is not used.
        return entity.getMid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
