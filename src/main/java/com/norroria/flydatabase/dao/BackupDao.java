/*
 * Stores Backup records in a five-column SQLite table through greenDAO, keyed by a text id the
 * caller sets before inserting. All five columns are TEXT, including the time and size fields, so
 * they are written and read as strings with no numeric conversion. bindValues fills statement
 * positions 1 to 5 in the order the columns are created, and readEntity reads them back at offset
 * plus 0 to 4. Adding a field means extending Properties, the CREATE TABLE text, bindValues and
 * readEntity with one matching index each.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Backup;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BACKUP".
*/
@Keep
public class BackupDao extends AbstractDao<Backup, String> {

    public static final String TABLENAME = "BACKUP";

    /**
     * Properties of entity Backup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BackupType = new Property(1, String.class, "backupType", false, "BACKUP_TYPE");
        /**
         * Time and size are stored as TEXT, so any comparison or ORDER BY on them follows string
         * order: "9" sorts after "10".
         */
        public final static Property BackupTime = new Property(2, String.class, "backupTime", false, "BACKUP_TIME");
        public final static Property BackupSize = new Property(3, String.class, "backupSize", false, "BACKUP_SIZE");
        public final static Property BackupDownloadedSize = new Property(4, String.class, "backupDownloadedSize", false, "BACKUP_DOWNLOADED_SIZE");

        private Properties() {}
    }

    private DaoSession daoSession;

    public BackupDao(DaoConfig config) {
        super(config);
    }

    public BackupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL; every other column accepts NULL, which readEntity maps back to a
        // null field.
        db.execSQL("CREATE TABLE " + constraint + "'BACKUP' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'BACKUP_TYPE' TEXT," + // 1: backupType
                "'BACKUP_TIME' TEXT," + // 2: backupTime
                "'BACKUP_SIZE' TEXT," + // 3: backupSize
                "'BACKUP_DOWNLOADED_SIZE' TEXT);"); // 4: backupDownloadedSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BACKUP'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Backup entity) {
        // Clearing the reused statement first makes each skipped null field bind as NULL instead
        // of keeping a value from the previous entity.
        stmt.clearBindings();
        String vId = entity.getId();
        if (vId != null) {
            // Position 1 is the ID column; leaving it unbound would hit its NOT NULL constraint.
            stmt.bindString(1, vId);
        }
        String vBackupType = entity.getBackupType();
        if (vBackupType != null) {
            stmt.bindString(2, vBackupType);
        }
        String vBackupTime = entity.getBackupTime();
        if (vBackupTime != null) {
            stmt.bindString(3, vBackupTime);
        }
        String vBackupSize = entity.getBackupSize();
        if (vBackupSize != null) {
            stmt.bindString(4, vBackupSize);
        }
        String vBackupDownloadedSize = entity.getBackupDownloadedSize();
        if (vBackupDownloadedSize != null) {
            stmt.bindString(5, vBackupDownloadedSize);
        }
    }

    @Override
    protected final void attachEntity(Backup entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored by the two-argument constructor, or null if the
        // one-argument constructor built this DAO.
        entity.setDaoSession(daoSession);
    }

    @Override
    public String getKey(Backup entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; NULL becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Backup readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and delegates to the three-argument overload, so the column
        // mapping lives in one place.
        Backup entity = new Backup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Backup entity, int offset) {
        // Column k of the entity sits at offset + k; with offset 5, for example, BACKUP_TIME is
        // read from cursor column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBackupType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackupTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackupSize(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBackupDownloadedSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(Backup entity, long rowId) {
        // The key is the caller's text id, so the SQLite row id is not used.
        return entity.getId();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
