package com.norroria.flydatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Brings one table to the schema its DAO now describes, keeping the rows: the old table is renamed,
 * the DAO creates the new one, the columns both have are copied over and the old table is dropped.
 * Columns the new schema added start out NULL (or their NOT NULL default of 0).
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    /**
     * Created lazily under the class lock by getInstance; the helper holds no other state.
     */
    private static MigrationHelper instance;

    private MigrationHelper() {
    }

    public static synchronized MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    /**
     * Each per-table entry point below delegates unchanged to migrate.
     */
    public void busyStatusMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void chatTagMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void editMessageMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void groupUserMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void locationDetailMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void mediaDetailMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void messageDetailMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void messageMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void muteStatusMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void recentMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void replyParentMessage(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void rosterMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void vcardMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    public void webLoginMigrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        migrate(db, daoClass);
    }

    private void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        // Read before the rename. An empty list means the table does not exist yet, so only
        // createTable runs and nothing is copied.
        List<String> oldColumns = columnsOf(db, table);
        db.beginTransaction();
        try {
            if (!oldColumns.isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS '" + temp + "'");
                db.execSQL("ALTER TABLE '" + table + "' RENAME TO '" + temp + "'");
            }
            // The DAO class must have a public static createTable(SQLiteDatabase, boolean);
            // invoking it with a null receiver relies on it being static, and true asks for CREATE
            // TABLE IF NOT EXISTS.
            Method createTable = daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class);
            createTable.invoke(null, db, true);
            if (!oldColumns.isEmpty()) {
                List<String> kept = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // Reads the newly created table, since the old one now lives under the _TEMP name.
                List<String> notNull = notNullColumnsOf(db, table);
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        kept.add("'" + column + "'");
                        values.add("'" + column + "'");
                    } else if (notNull.contains(column)) {
                        kept.add("'" + column + "'");
                        values.add("0");
                    }
                }
                if (!kept.isEmpty()) {
                    String columns = android.text.TextUtils.join(",", kept);
                    String selected = android.text.TextUtils.join(",", values);
                    db.execSQL("INSERT INTO '" + table + "' (" + columns + ") SELECT " + selected + " FROM '" + temp + "'");
                }
                db.execSQL("DROP TABLE '" + temp + "'");
            }
            // Reached only when every step succeeded; otherwise endTransaction rolls back, undoing
            // the rename and the create.
            db.setTransactionSuccessful();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Migration of " + table + " failed", e);
        } finally {
            db.endTransaction();
        }
    }

    private static List<String> columnsOf(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        }
        return columns;
    }

    private static List<String> notNullColumnsOf(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                // notnull is 1 for NOT NULL columns; a non-null dflt_value means SQLite can fill
                // the column itself, so such columns are skipped.
                if (cursor.getInt(notNullIndex) != 0 && cursor.isNull(defaultIndex)) {
                    columns.add(cursor.getString(nameIndex));
                }
            }
        }
        return columns;
    }
}
