/*
 * Tells Room how to create, reset and check the single CallLog table of a database at schema
 * version 14. createAllTables builds CallLog and the master table holding the identity hash that
 * Room compares on open. dropAllTables removes CallLog and then tells each registered callback
 * about a destructive migration. onCreate and onOpen forward lifecycle events to the same callback
 * list, with onOpen first handing the connection to the database. onValidateSchema rebuilds the
 * expected table description and compares it with what SQLite reports, so a migration that leaves
 * CallLog different is rejected.
 */
package app.calllog;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norroria.flycall.call.database.CallLogRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CallLogOpenHelperDelegate extends RoomOpenHelper.Delegate {
  public final CallLogRoomDatabase_Impl database;

  public CallLogOpenHelperDelegate(CallLogRoomDatabase_Impl db) {
    // Room compares this schema version with the one stored in the file to decide whether
    // migrations must run.
    super(14);
    this.database = db;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    // Each column here must match its entry in onValidateSchema: rowId is the auto-increment
    // primary key, the four flag columns are NOT NULL, and callMetadata defaults to empty text;
    // changing one side only makes validation fail.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `CallLog` (`roomId` TEXT, `groupId` TEXT, `fromUser` TEXT, `toUser` TEXT, `userList` TEXT, `inviteUserList` TEXT, `callType` TEXT, `callMode` TEXT, `callerDevice` TEXT, `startTime` INTEGER, `endTime` INTEGER, `callTime` INTEGER, `callState` INTEGER, `sessionStatus` TEXT, `isSync` INTEGER NOT NULL, `isDisplay` INTEGER NOT NULL, `isCarbonAnswered` INTEGER NOT NULL, `nickName` TEXT, `profileImage` TEXT, `mobileNumber` TEXT, `searchKey` TEXT, `isDeleted` INTEGER NOT NULL, `callMetadata` TEXT DEFAULT '', `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
    // stored hash instead of adding a second one.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f7b79bd8ec4cc21af15c1126b5a0bc2c')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("DROP TABLE IF EXISTS `CallLog`");
    // A null list means no callbacks are registered, so nothing is notified.
    List _mCallbacks = this.database.callbacks();
    if (_mCallbacks != null) {
      Iterator _i = _mCallbacks.iterator();

      while(_i.hasNext()) {
        RoomDatabase.Callback _cb = (RoomDatabase.Callback)_i.next();
        // Callbacks are told only after the table is already gone, so they see the wiped database.
        _cb.onDestructiveMigration(_db);
      }
    }

  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    List _mCallbacks = this.database.callbacks();
    if (_mCallbacks != null) {
      Iterator _i = _mCallbacks.iterator();

      while(_i.hasNext()) {
        RoomDatabase.Callback _cb = (RoomDatabase.Callback)_i.next();
        // Runs after createAllTables on a brand-new database, so callbacks can rely on the table
        // existing.
        _cb.onCreate(_db);
      }
    }

  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    CallLogRoomDatabase_Impl _this = this.database;
    // The database is given the open connection before any callback runs, so callbacks see it
    // ready for use.
    _this.onDatabaseOpened(_db);
    List _mCallbacks = _this.callbacks();
    if (_mCallbacks != null) {
      Iterator _i = _mCallbacks.iterator();

      while(_i.hasNext()) {
        RoomDatabase.Callback _cb = (RoomDatabase.Callback)_i.next();
        _cb.onOpen(_db);
      }
    }

  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    // Runs before any migration step touches the schema.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Each entry gives the column name, SQL type, not-null flag, primary key position (0 means not
    // part of the key) and default SQL.
    HashMap _columnsCallLog = new HashMap(24);
    _columnsCallLog.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("fromUser", new TableInfo.Column("fromUser", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("toUser", new TableInfo.Column("toUser", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("userList", new TableInfo.Column("userList", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("inviteUserList", new TableInfo.Column("inviteUserList", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("callMode", new TableInfo.Column("callMode", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("callerDevice", new TableInfo.Column("callerDevice", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, 1));
    _columnsCallLog.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
    _columnsCallLog.put("callTime", new TableInfo.Column("callTime", "INTEGER", false, 0, null, 1));
    _columnsCallLog.put("callState", new TableInfo.Column("callState", "INTEGER", false, 0, null, 1));
    _columnsCallLog.put("sessionStatus", new TableInfo.Column("sessionStatus", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, 1));
    _columnsCallLog.put("isDisplay", new TableInfo.Column("isDisplay", "INTEGER", true, 0, null, 1));
    _columnsCallLog.put("isCarbonAnswered", new TableInfo.Column("isCarbonAnswered", "INTEGER", true, 0, null, 1));
    _columnsCallLog.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("searchKey", new TableInfo.Column("searchKey", "TEXT", false, 0, null, 1));
    _columnsCallLog.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
    // The default is the SQL literal '' as text, matching DEFAULT '' in the create statement.
    _columnsCallLog.put("callMetadata", new TableInfo.Column("callMetadata", "TEXT", false, 0, "''", 1));
    // rowId is the only column with a non-zero key position, making it the sole primary key
    // column.
    _columnsCallLog.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
    // Empty sets mean no foreign keys or indices are expected; an index added to CallLog by a
    // migration would make the comparison fail.
    HashSet _foreignKeysCallLog = new HashSet(0);
    HashSet _indicesCallLog = new HashSet(0);
    TableInfo _infoCallLog = new TableInfo("CallLog", _columnsCallLog, _foreignKeysCallLog, _indicesCallLog);
    TableInfo _existingCallLog = TableInfo.read(_db, "CallLog");
    // Equality covers columns, foreign keys and indices; on a mismatch the result carries both
    // descriptions so Room can report what differed instead of opening the database.
    if (!_infoCallLog.equals(_existingCallLog)) {
      return new RoomOpenHelper.ValidationResult(false, "CallLog(com.norroria.flycall.call.database.model.CallLog).\n Expected:\n" + _infoCallLog + "\n Found:\n" + _existingCallLog);
    } else {
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }
}
