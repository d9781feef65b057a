/*
 * Maps MeetingMessage entities to rows of the MEETING_MESSAGE SQLite table for greenDAO's
 * AbstractDao, which calls createTable and dropTable for schema work and calls bindValues,
 * readEntity and readKey for each insert, update or load. Every column is addressed by position:
 * Property ordinal n is bind index n + 1 and cursor column offset + n. The property list, the
 * CREATE TABLE order and the bind and read code must therefore change together. The text MID
 * column is the primary key, and the session held here is handed to each entity the base class
 * attaches.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.MeetingMessage;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEETING_MESSAGE".
*/
@Keep
public class MeetingMessageDao extends AbstractDao<MeetingMessage, String> {

    public static final String TABLENAME = "MEETING_MESSAGE";

    /**
     * Properties of entity MeetingMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key, so bindValues binds it at index
         * 1 and readKey reads it at offset + 0.
         */
        public final static Property MId = new Property(0, String.class, "mid", true, "MID");
        public final static Property SCHEDULEDDATETIME = new Property(1, Long.class, "scheduledDateTime", false, "SCHEDULEDDATETIME");
        public final static Property LINK = new Property(2, String.class, "link", false, "LINK");
        public final static Property TITLE = new Property(3, String.class, "title", false, "TITLE");

        private Properties() {}
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity passes null to
     * the entity.
     */
    private DaoSession daoSession;


    public MeetingMessageDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing for an existing table; with false
        // SQLite fails if the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "MEETING_MESSAGE (" + //
                "'MID' TEXT PRIMARY KEY NOT NULL," + // 0: mid
                "'SCHEDULEDDATETIME' INTEGER," + // 1: scheduledDateTime
                "'LINK' TEXT," + // 2: link
                "'TITLE' TEXT);"); // 3: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "MEETING_MESSAGE";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MeetingMessage entity) {
        // The base class may reuse one compiled statement for many rows, so clearing first makes
        // each slot skipped below NULL instead of a prior entity's value.
        stmt.clearBindings();
 
        String mid = entity.getMeetMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
 
        // A null scheduled time leaves the slot as NULL.
        Long scheduledDateTime = entity.getMeetScheduledDateTime();
        if (scheduledDateTime != null) {
            stmt.bindLong(2, scheduledDateTime);
        }
 
        String link = entity.getMeetLink();
        stmt.bindString(3, String.valueOf(link));
 
        String title = entity.getMeetTitle();
        stmt.bindString(4, String.valueOf(title));
    }

    /** @inheritdoc */
    @Override
    public MeetingMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset. MID is read without a null check
        // because the column is NOT NULL, while the other columns turn SQL NULL into a Java null.
        MeetingMessage entity = new MeetingMessage( //
            cursor.getString(offset + 0), // meetMid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // meetScheduledDateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // meetLink
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // meetTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetingMessage entity, int offset) {
        entity.setMeetMid(cursor.getString(offset + 0));
        entity.setMeetScheduledDateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMeetLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeetTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    /**
     * The key is the entity's own text MID, not the SQLite rowid, so rowId is ignored and the
     * existing key is returned.
     */
    @Override
    public String updateKeyAfterInsert(MeetingMessage entity, long rowId) {
        return entity.getMeetMid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MeetingMessage entity) {
        if(entity != null) {
            return entity.getMeetMid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public void attachEntity(MeetingMessage entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
