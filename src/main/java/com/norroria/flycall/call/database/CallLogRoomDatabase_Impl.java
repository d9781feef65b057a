/*
 * Room database over a single CallLog table. It builds the SQLite open helper around
 * CallLogOpenHelperDelegate, tracks changes to CallLog, wipes the table on request and hands out
 * one lazily created DAO. The delegate calls back through callbacks() and onDatabaseOpened; the
 * latter stores the opened database and then starts change tracking on it.
 */
package com.norroria.flycall.call.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calllog.CallLogOpenHelperDelegate;

import com.norroria.flycall.call.database.dao.CallLogDao;
import com.norroria.flycall.call.database.dao.CallLogDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallLogRoomDatabase_Impl extends CallLogRoomDatabase {
  /**
   * Assigned once, under the lock in callLogDao; volatile lets the unlocked first check see a
   * fully published instance.
   */
  public volatile CallLogDao_Impl callLogDaoImpl;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // RoomOpenHelper gets the delegate plus the identity hash and legacy hash strings, which it
    // compares with the schema recorded in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new CallLogOpenHelperDelegate(this), "f7b79bd8ec4cc21af15c1126b5a0bc2c", "95c6230ef624a04044b84d4e71469aa0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views, so the tracker watches only
    // CallLog.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallLog");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CallLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it also runs after failures; a FULL checkpoint copies the
      // write-ahead log into the database file before space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallLogDao.class, CallLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs here and no auto-migrations below.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  /**
   * The open helper's delegate (CallLogOpenHelperDelegate, a class of its own) reaches the
   * database's protected callbacks and open state through these two.
   */
  public List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  /**
   * The opened database is stored before the invalidation tracker is initialised on it.
   */
  public void onDatabaseOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public CallLogDao callLogDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from building two instances.
    if (callLogDaoImpl != null) {
      return callLogDaoImpl;
    } else {
      synchronized(this) {
        if(callLogDaoImpl == null) {
          callLogDaoImpl = new CallLogDao_Impl(this);
        }
        return callLogDaoImpl;
      }
    }
  }
}
