/*
 * Maps AvailableFeatures entities to rows of a two-column SQLite table through greenDAO's
 * AbstractDao, keyed by a text id the caller supplies. Writes go through bindValues, which copies
 * the entity's fields into a prepared statement in column order. Reads go through readKey and
 * readEntity, which pull the same columns back from a cursor starting at a given offset. The
 * Property index, the bind position minus one and the cursor offset all name the same column, so
 * they must change together with the CREATE TABLE text.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.AvailableFeatures;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "AVAILABLE_FEATURES".
*/
@Keep
public class AvailableFeaturesDao extends AbstractDao<AvailableFeatures, String> {

    public static final String TABLENAME = "AVAILABLE_FEATURES";

    /**
     * Properties of entity AvailableFeatures.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Index 0 is the primary key column; the true flag marks it as the key greenDAO uses for
         * loading and deleting by key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property FeatureData = new Property(1, String.class, "featureData", false, "FEATURE_DATA");

        private Properties() {}
    }

    private DaoSession daoSession;

    public AvailableFeaturesDao(DaoConfig config) {
        super(config);
    }

    public AvailableFeaturesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'AVAILABLE_FEATURES' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'FEATURE_DATA' TEXT);"); // 1: featureData
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AVAILABLE_FEATURES'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, AvailableFeatures entity) {
        // The statement is reused across rows, so clearing first means a null field leaves its
        // slot unbound, which SQLite stores as NULL rather than the previous row's value.
        stmt.clearBindings();
        String vId = entity.getId();
        if (vId != null) {
            stmt.bindString(1, vId);
        }
        String vFeatureData = entity.getFeatureData();
        if (vFeatureData != null) {
            stmt.bindString(2, vFeatureData);
        }
    }

    @Override
    protected final void attachEntity(AvailableFeatures entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class registers it; the field is null
        // when the one-argument constructor was used.
        entity.setDaoSession(daoSession);
    }

    @Override
    public String getKey(AvailableFeatures entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL id comes back as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AvailableFeatures readEntity(Cursor cursor, int offset) {
        AvailableFeatures entity = new AvailableFeatures();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AvailableFeatures entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFeatureData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(AvailableFeatures entity, long rowId) {
        // The key is the text id already on the entity, so the SQLite row id from the insert is
        // ignored.
        return entity.getId();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
