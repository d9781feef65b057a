/*
 * Stores OfflineAction entries in OFFLINE_ACTION through greenDAO's AbstractDao, as a Long id that
 * SQLite can assign plus an action type and its parameters, both plain text. bindValues fills a
 * statement from an entity and readEntity fills an entity from a cursor offset, turning null
 * fields into NULL columns and back. After an insert, updateKeyAfterInsert writes the SQLite row
 * id into the entity, and attachEntity sets the DAO's session on each entity it manages.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.OfflineAction;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_ACTION".
*/
@Keep
public class OfflineActionDao extends AbstractDao<OfflineAction, Long> {

    public static final String TABLENAME = "OFFLINE_ACTION";

    /**
     * Properties of entity OfflineAction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ActionType = new Property(1, String.class, "actionType", false, "ACTION_TYPE");
        /**
         * The parameters are a single String, which this DAO stores as text without parsing it.
         */
        public final static Property ActionParams = new Property(2, String.class, "actionParams", false, "ACTION_PARAMS");

        private Properties() {}
    }

    /**
     * Null unless the two-argument constructor supplied a session.
     */
    private DaoSession daoSession;

    public OfflineActionDao(DaoConfig config) {
        super(config);
    }

    public OfflineActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is an alias for the row id, so an insert without an id gets
        // an id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'OFFLINE_ACTION' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'ACTION_TYPE' TEXT," + // 1: actionType
                "'ACTION_PARAMS' TEXT);"); // 2: actionParams
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFLINE_ACTION'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OfflineAction entity) {
        // Clearing first means a null type or params value is stored as NULL and not as a binding
        // left from an earlier use.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            // Left unbound when null so SQLite chooses the id.
            stmt.bindLong(1, vId);
        }
        String vActionType = entity.getActionType();
        if (vActionType != null) {
            stmt.bindString(2, vActionType);
        }
        String vActionParams = entity.getActionParams();
        if (vActionParams != null) {
            stmt.bindString(3, vActionParams);
        }
    }

    @Override
    protected final void attachEntity(OfflineAction entity) {
        super.attachEntity(entity);
        // Runs after the base call, so the entity is registered before it receives the session.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(OfflineAction entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the offset gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineAction readEntity(Cursor cursor, int offset) {
        OfflineAction entity = new OfflineAction();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineAction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Offsets 0 to 2 follow the order in createTable: id, type, params.
        entity.setActionParams(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(OfflineAction entity, long rowId) {
        // Example: an action inserted with a null id that lands in row 12 leaves the entity with
        // id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite stored actions.
        return true;
    }
}
