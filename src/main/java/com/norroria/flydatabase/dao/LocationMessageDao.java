/*
 * Maps LocationMessage objects to rows of the LOCATION_MESSAGE SQLite table through greenDAO's
 * AbstractDao, keyed by the string MID column. Latitude and longitude are stored as TEXT:
 * bindValues writes each double with String.valueOf, and both readEntity methods parse it back
 * with Double.parseDouble, using 0.0 for a NULL column. Column positions in bindValues (1-based)
 * and in the readers (offset plus 0-based index) follow the ordinals in Properties. createTable
 * must run before any read or write, and attachEntity hands each managed entity the session given
 * at construction.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.LocationMessage;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@Keep
public class LocationMessageDao extends AbstractDao<LocationMessage, String> {

    public static final String TABLENAME = "LOCATION_MESSAGE";

    /**
     * Properties of entity LocationMessage
     * can be used for QueryBuilder and for referencing column names
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark MID as the primary key, and each ordinal is the index
         * the readers add to offset.
         */
        public static final Property MId = new Property(0, String.class, "mid", true, "MID");
        public static final Property Latitude = new Property(1, String.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(2, String.class, "longitude", false, "LONGITUDE");
        public static final Property Address = new Property(3, String.class, "address", false, "ADDRESS");

        private Properties() {}
    }


    public LocationMessageDao(DaoConfig config) {
        super(config);
    }

    public LocationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Set only by the two-argument constructor, so with the one-argument constructor it stays null
     * and attachEntity passes null.
     */
    private DaoSession daoSession;


    @Override
    public void attachEntity(LocationMessage entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";

        db.execSQL("CREATE TABLE " + constraint +
                "'LOCATION_MESSAGE' ('MID' TEXT PRIMARY KEY NOT NULL,'LATITUDE' TEXT,'LONGITUDE' TEXT,'ADDRESS' TEXT );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'" + TABLENAME + "'").toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, LocationMessage entity) {
        // Clearing first keeps a value bound for an earlier entity out of a slot skipped below, so
        // a null mid or address binds as NULL.
        stmt.clearBindings();

        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }

        // A latitude of 59.5 is stored as the text "59.5" and parsed back to 59.5 when read.
        stmt.bindString(2, String.valueOf(entity.getLatitude()));

        stmt.bindString(3, String.valueOf(entity.getLongitude()));

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
    }

    @Override
    public String getKey(LocationMessage entity) {
        if(entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LocationMessage readEntity(Cursor cursor, int offset) {
        // Unlike the other columns, mid is read without a null check, since the table declares it
        // NOT NULL.
        LocationMessage entity = new LocationMessage(
                cursor.getString(offset + 0), // mid
                cursor.isNull(offset + 1) ? 0.0 : Double.parseDouble(cursor.getString(offset + 1)), // latitude
                cursor.isNull(offset + 2) ? 0.0 : Double.parseDouble(cursor.getString(offset + 2)), // longitude
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // address
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationMessage entity, int offset) {
        entity.setMid(cursor.getString(offset + 0));
        // A NULL coordinate comes back as 0.0, so it cannot be told apart from a stored zero.
        entity.setLatitude(cursor.isNull(offset + 1) ? 0.0 : Double.parseDouble(cursor.getString(offset + 1)));
        entity.setLongitude(cursor.isNull(offset + 2) ? 0.0 : Double.parseDouble(cursor.getString(offset + 2)));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(LocationMessage entity, long rowId) {
        // The key is the caller-supplied MID string, so the SQLite rowId is ignored and the insert
        // leaves the key unchanged.
        return entity.getMid();
    }
    
    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    

}
