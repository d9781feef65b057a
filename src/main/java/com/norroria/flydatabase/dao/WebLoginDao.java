/*
 * Maps WebLogin objects to rows of the WEB_LOGIN SQLite table through the greenDAO AbstractDao
 * base class. The base class calls createTable and dropTable for the schema, bindValues when
 * writing, readKey and readEntity when loading, and updateKeyAfterInsert to store the assigned row
 * id. Property ordinal n is table column n, statement parameter n+1 and cursor column offset+n for
 * its five columns. No session is kept or attached to loaded objects.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.WebLogin;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WEB_LOGIN".
*/
@Keep
public class WebLoginDao extends AbstractDao<WebLogin, Long> {

    /**
     * Also written literally in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "WEB_LOGIN";

    /**
     * Properties of entity WebLogin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant names differ from the stored names: QrUniqueToken is property qrUniqeToken
         * in column QR_UNIQE_TOKEN, BrowserName is WEB_BROWSER_NAME, and OsVersion is OS_NAME. The
         * column name is what a query condition built from the Property refers to.
         */
        public final static Property QrUniqueToken = new Property(1, String.class, "qrUniqeToken", false, "QR_UNIQE_TOKEN");
        public final static Property BrowserName = new Property(2, String.class, "webBrowserName", false, "WEB_BROWSER_NAME");
        public final static Property OsVersion = new Property(3, String.class, "osName", false, "OS_NAME");
        public final static Property LastLoginTime = new Property(4, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");

        private Properties() {}
    }

    public WebLoginDao(DaoConfig config) {
        super(config);
    }

    public WebLoginDao(DaoConfig config, DaoSession daoSession) {
        // The session only reaches the base class and is not stored, so WebLogin objects are not
        // given it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so a NULL id on insert gets a fresh id. The
        // four TEXT columns may all be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'WEB_LOGIN' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'QR_UNIQE_TOKEN' TEXT," + // 1: qrUniqeToken
                "'WEB_BROWSER_NAME' TEXT," + // 2: webBrowserName
                "'OS_NAME' TEXT," + // 3: osName
                "'LAST_LOGIN_TIME' TEXT);"); // 4: lastLoginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEB_LOGIN'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, WebLogin entity) {
        // After clearBindings every parameter is NULL, so each skipped null field, id included, is
        // written as NULL.
        stmt.clearBindings();
        Long vId = entity.getId();
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vQrUniqeToken = entity.getQrUniqeToken();
        if (vQrUniqeToken != null) {
            stmt.bindString(2, vQrUniqeToken);
        }
        String vWebBrowserName = entity.getWebBrowserName();
        if (vWebBrowserName != null) {
            stmt.bindString(3, vWebBrowserName);
        }
        String vOsName = entity.getOsName();
        if (vOsName != null) {
            stmt.bindString(4, vOsName);
        }
        String vLastLoginTime = entity.getLastLoginTime();
        if (vLastLoginTime != null) {
            stmt.bindString(5, vLastLoginTime);
        }
    }

    @Override
    public Long getKey(WebLogin entity) {
        // A null entity and an entity with an unset id both give a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebLogin readEntity(Cursor cursor, int offset) {
        WebLogin entity = new WebLogin();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebLogin entity, int offset) {
        // Property n is read from column offset + n, with isNull mapping NULL to null; with offset
        // 0, lastLoginTime comes from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQrUniqeToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWebBrowserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOsName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastLoginTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebLogin entity, long rowId) {
        // Stores the row id SQLite assigned so the entity now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update and refresh rows by id.
        return true;
    }
}
