/*
 * Persists OfflineReceipt entities in OFFLINE_RECEIPT through greenDAO's AbstractDao, with a Long
 * _id key taken from the SQLite row id after an insert. Each row holds a mid, a target JID and a
 * type as nullable text, plus two acknowledgement flags that are primitive booleans in NOT NULL
 * integer columns. bindValues writes the fields in column order and readEntity reads them back
 * from a cursor offset. This DAO keeps no DaoSession and sets none on its entities, even when
 * built with the two-argument constructor.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.OfflineReceipt;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_RECEIPT".
*/
@Keep
public class OfflineReceiptDao extends AbstractDao<OfflineReceipt, Long> {

    public static final String TABLENAME = "OFFLINE_RECEIPT";

    /**
     * Properties of entity OfflineReceipt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property ToJid = new Property(2, String.class, "toJid", false, "TO_JID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * A primitive boolean, so the flag is always written and never null.
         */
        public final static Property DoesReceivedReceiptAcknowledged = new Property(4, boolean.class, "doesReceivedReceiptAcknowledged", false, "DOES_RECEIVED_RECEIPT_ACKNOWLEDGED");
        public final static Property DoesSeenReceiptAcknowledged = new Property(5, boolean.class, "doesSeenReceiptAcknowledged", false, "DOES_SEEN_RECEIPT_ACKNOWLEDGED");

        private Properties() {}
    }

    public OfflineReceiptDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class; this class keeps no reference to it.
     */
    public OfflineReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both acknowledgement columns are NOT NULL, which bindValues satisfies by always binding
        // them.
        db.execSQL("CREATE TABLE " + constraint + "'OFFLINE_RECEIPT' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'MID' TEXT," + // 1: mid
                "'TO_JID' TEXT," + // 2: toJid
                "'TYPE' TEXT," + // 3: type
                "'DOES_RECEIVED_RECEIPT_ACKNOWLEDGED' INTEGER NOT NULL," + // 4: doesReceivedReceiptAcknowledged
                "'DOES_SEEN_RECEIPT_ACKNOWLEDGED' INTEGER NOT NULL);"); // 5: doesSeenReceiptAcknowledged
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFLINE_RECEIPT'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OfflineReceipt entity) {
        // Clears leftover bindings so that skipped null text fields are stored as NULL.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            // A null id lets SQLite assign the row id.
            stmt.bindLong(1, vId);
        }
        String vMid = entity.getMid();
        if (vMid != null) {
            stmt.bindString(2, vMid);
        }
        String vToJid = entity.getToJid();
        if (vToJid != null) {
            stmt.bindString(3, vToJid);
        }
        String vType = entity.getType();
        if (vType != null) {
            stmt.bindString(4, vType);
        }
        // Indexes 5 and 6 are always bound, with true as 1 and false as 0.
        stmt.bindLong(5, entity.getDoesReceivedReceiptAcknowledged() ? 1L : 0L);
        stmt.bindLong(6, entity.getDoesSeenReceiptAcknowledged() ? 1L : 0L);
    }

    @Override
    public Long getKey(OfflineReceipt entity) {
        if (entity != null) {
            // The id can be null for an entity that has not been inserted yet.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineReceipt readEntity(Cursor cursor, int offset) {
        OfflineReceipt entity = new OfflineReceipt();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineReceipt entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToJid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // There is no null check because the columns are NOT NULL; nonzero means true, so 1 reads
        // back as true and 0 as false.
        entity.setDoesReceivedReceiptAcknowledged(cursor.getShort(offset + 4) != 0);
        entity.setDoesSeenReceiptAcknowledged(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineReceipt entity, long rowId) {
        // Copies the new row id into the entity so its id matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite rows of this table.
        return true;
    }
}
