/*
 * Reads and writes CallLog rows in a Room-managed SQLite database, implementing CallLogDao with
 * blocking calls. Writes go through helper objects built once in the constructor: two insert
 * helpers, one update helper, and six statement holders that hand out a reusable statement with
 * acquire and take it back with release. Every write runs inside a transaction that commits only
 * when the step before setTransactionSuccessful finishes without throwing. Reads bind arguments by
 * position, walk the returned Cursor and turn each row into a CallLog through its 23-argument
 * constructor plus setRowId, decoding two list columns with the shared TypeConverter. Every read
 * filters on isDeleted = 0, and deleteCallLogs sets that flag rather than removing rows, so such
 * rows drop out of every read here.
 */
package com.norroria.flycall.call.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norroria.flycall.call.database.converters.TypeConverter;
import com.norroria.flycall.call.database.model.CallLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.AbsDocsUIProxy;
import adapters.ConfDocsUIProxy;
import adapters.BigPictureContent;

/**
 * Every public method blocks the calling thread until SQLite answers, so a long call made on the
 * main thread stalls it. The annotation silences unchecked and deprecation warnings for the whole
 * class. Apart from the helpers set once in the constructor, no per-call state is held in fields:
 * each Cursor, query and statement lives in local variables of one method call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallLogDao_Impl implements CallLogDao {
  // Shared handle used for every transaction, query and statement compile in this class. The same
  // object is passed into each helper built in the constructor, so all of them work on one
  // database.
  public final RoomDatabase database;

  // Insert helper for the varargs entry points insertAll and insertCallLog. It receives both this
  // DAO and the database, and differs from callLogListInsertAdapter only in the int passed in the
  // constructor. Its insert method is called with an array. Any exception it throws skips
  // setTransactionSuccessful, so the whole batch is rolled back.
  public final AbsDocsUIProxy callLogInsertAdapter;

  // Second instance of the same helper class, used only by insertCallLogs, which passes a List
  // instead of an array. Swapping this field with callLogInsertAdapter, or changing its int,
  // changes which configuration the list method runs with, so the two must be edited together.
  public final AbsDocsUIProxy callLogListInsertAdapter;

  // Update helper shared by both CallLog-based update methods. handle receives one CallLog in
  // updateCallLog, and handleMultiple receives the whole list in updateCallLogs. Like the insert
  // helpers, it is built with this DAO and the database.
  public final ConfDocsUIProxy callLogUpdateAdapter;

  // Statement holder for deleteCallLog, which binds a single roomId string at position 1. Every
  // holder of this class is used in the same order: acquire, bind, execute inside a transaction,
  // then release. Each acquire is paired with exactly one release in a finally block.
  public final BigPictureContent deleteCallLogStatement;

  // Statement holder for deleteAllCallLogs. That method binds nothing, so the statement this
  // holder yields is executed with no parameters.
  public final BigPictureContent deleteAllCallLogsStatement;

  // Statement holder for hardDeleteCallLogsByGroupJid. It is bound with the group identifier at
  // position 1, or with NULL when the argument is null.
  public final BigPictureContent hardDeleteByGroupJidStatement;

  // Statement holder for the two-string overload of updateCallLog. startTime goes to position 1
  // and roomId to position 2, so the statement it yields has to take its parameters in that order.
  public final BigPictureContent updateCallLogStatement;

  // Statement holder for updateCallConnectedStatus. That method binds two integers at positions 1
  // and 2 and the room identifier at position 3, an order different from the method's own
  // parameter order.
  public final BigPictureContent updateConnectedStatusStatement;

  // Statement holder for deleteCallLogsByTimestamp, bound with one long at position 1. Unlike the
  // string-bound holders, it never receives NULL, because the argument is a primitive.
  public final BigPictureContent deleteByTimestampStatement;

  // Single converter instance created with the DAO. Every read method uses it to turn the userList
  // and inviteUserList text columns into ArrayList<String> values. Each decoded row calls
  // fromUserList twice, once per list column. Whatever it returns for a null column value goes
  // unchanged into the CallLog constructor.
  public final TypeConverter typeConverter = new TypeConverter();

  // Builds every helper up front, so no method creates statements or adapters lazily. The six
  // BigPictureContent holders each get the database and a distinct int from 0 to 5; the two
  // AbsDocsUIProxy helpers get 0 and 1. Which configuration an int picks is decided inside those
  // classes, so each field must keep the int it is paired with here.
  public CallLogDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Field initializers run before the constructor body, so typeConverter already holds its
    // instance when this is handed to the helpers here.
    this.callLogInsertAdapter = new AbsDocsUIProxy(this, database, 0);
    this.callLogListInsertAdapter = new AbsDocsUIProxy(this, database, 1);
    this.callLogUpdateAdapter = new ConfDocsUIProxy(this, database);
    this.deleteCallLogStatement = new BigPictureContent(database, 0);
    this.deleteAllCallLogsStatement = new BigPictureContent(database, 1);
    this.hardDeleteByGroupJidStatement = new BigPictureContent(database, 2);
    this.updateCallLogStatement = new BigPictureContent(database, 3);
    this.updateConnectedStatusStatement = new BigPictureContent(database, 4);
    this.deleteByTimestampStatement = new BigPictureContent(database, 5);
  }

  // Returns an empty list, meaning this DAO asks for no converter objects from outside; the only
  // converter it uses is created directly in the typeConverter field. Collections.emptyList is
  // immutable, so a caller that tries to add to the result gets an UnsupportedOperationException.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts all given CallLog objects as one unit of work. Either every insert done by
  // callLogInsertAdapter is committed, or, if it throws part way through, none are. An empty
  // varargs array still opens and ends a transaction around the insert call.
  @Override
  public void insertAll(final CallLog... callLogs) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction,
    // where blocking database access is not allowed. Every method in this class calls it before
    // running any statement or query.
    this.database.assertNotSuspendingTransaction();
    // beginTransaction, setTransactionSuccessful and endTransaction follow the SQLite pattern:
    // endTransaction commits only if setTransactionSuccessful was reached, and otherwise rolls
    // back. If the caller already has a transaction open on this thread, this work joins it and is
    // committed only when the outer transaction succeeds.
    this.database.beginTransaction();
    try {
      this.callLogInsertAdapter.insert(callLogs);
      // Reached only when insert returned normally. If insert threw, this line is skipped, the
      // exception propagates, and endTransaction in the finally block rolls the batch back.
      this.database.setTransactionSuccessful();
    } finally {
      // In a finally block so every beginTransaction is matched by an endTransaction, even when
      // insert throws.
      this.database.endTransaction();
    }
  }

  // Runs exactly the same steps as insertAll through the same callLogInsertAdapter, so the two
  // methods store their arguments the same way.
  @Override
  public void insertCallLog(final CallLog... callLogs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.callLogInsertAdapter.insert(callLogs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // List form of the insert. It passes the whole List to callLogListInsertAdapter inside one
  // transaction, so a list of 100 logs is committed together or not at all. An empty list still
  // opens and ends a transaction.
  @Override
  public void insertCallLogs(final List<CallLog> callLogs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.callLogListInsertAdapter.insert(callLogs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Updates one CallLog by handing it to callLogUpdateAdapter.handle inside its own transaction.
  // The adapter decides which stored row changes and what happens when none matches; this method
  // does not.
  @Override
  public void updateCallLog(final CallLog callLog) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.callLogUpdateAdapter.handle(callLog);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Passes the whole list to handleMultiple within one transaction. If the adapter throws on, say,
  // the third of five items, the changes made for the first two are rolled back too.
  @Override
  public void updateCallLogs(final List<CallLog> callLogs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.callLogUpdateAdapter.handleMultiple(callLogs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the statement from deleteCallLogStatement for one room identifier. A null roomId is bound
  // as SQL NULL rather than rejected. Whether that touches any row depends on the statement, since
  // an = comparison with NULL is never true in SQL.
  @Override
  public void deleteCallLog(final String roomId) {
    this.database.assertNotSuspendingTransaction();
    // Takes a statement from the holder. From here on it has to be returned with release, which
    // the outer finally below does once execution starts.
    final SupportSQLiteStatement _stmt = this.deleteCallLogStatement.acquire();
    // The statement has separate bind methods for NULL and text, and bindString does not accept
    // null, so the check picks bindNull for a null argument.
    if (roomId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, roomId);
    }
    // Two nested try blocks: the inner one ends the transaction, and the outer one returns the
    // statement to its holder. The statement is released only after endTransaction has run, and it
    // is released even if executeUpdateDelete or endTransaction throws.
    try {
      this.database.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, but the count is discarded, so
        // the caller cannot tell whether any row matched.
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteCallLogStatement.release(_stmt);
    }
  }

  // Marks every listed room as deleted by setting isDeleted to 1 rather than removing the rows.
  // Because every read in this class filters on isDeleted = 0, those rows drop out of all of them
  // while staying stored. The SQL text depends on the list size, so the statement is built on each
  // call instead of coming from a holder.
  @Override
  public void deleteCallLogs(final List<String> roomIds) {
    this.database.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per element: for three roomIds the SQL becomes
    // UPDATE CallLog set isDeleted = 1 Where roomId in (?,?,?). For an empty list the text ends in
    // in (), which SQLite accepts and which matches no row. A null list throws at size(). SQLite
    // caps the number of parameters per statement, so a very long list fails at compile.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE CallLog set isDeleted = 1 Where roomId in (");
    final int _inputSize = roomIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh from the built text on each call, since the placeholder count changes with
    // the list. This statement does not come from a holder, so there is no release call for it.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    // Placeholders are numbered from 1, so list element i is bound at position i + 1. For ["r1",
    // null], the first ? gets "r1" and the second gets NULL. An IN test never matches NULL, so a
    // null entry changes no row.
    int _argIndex = 1;
    for (String _item : roomIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The single UPDATE runs in its own transaction. Binding finishes before the transaction
    // opens, so no transaction is held while the list is being walked.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs deleteByTimestampStatement with the timestamp bound as a 64-bit integer at position 1.
  // Which rows it touches, and on which side of the timestamp, is set by that statement.
  @Override
  public void deleteCallLogsByTimestamp(final long timestamp) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByTimestampStatement.acquire();
    _stmt.bindLong(1, timestamp);
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByTimestampStatement.release(_stmt);
    }
  }

  // Runs deleteAllCallLogsStatement with no bound parameters. Like the other single-statement
  // writes, it runs inside a transaction and releases the statement in the outer finally.
  @Override
  public void deleteAllCallLogs() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllCallLogsStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteAllCallLogsStatement.release(_stmt);
    }
  }

  // Runs hardDeleteByGroupJidStatement with the group identifier bound at position 1, or NULL when
  // groupJid is null. The row count is discarded here as in deleteCallLog.
  @Override
  public void hardDeleteCallLogsByGroupJid(final String groupJid) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.hardDeleteByGroupJidStatement.acquire();
    if (groupJid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, groupJid);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.hardDeleteByGroupJidStatement.release(_stmt);
    }
  }

  // Overload of updateCallLog that takes two strings instead of a CallLog and runs
  // updateCallLogStatement. Both arguments are Strings bound by position, so swapping them at a
  // call site compiles but sends each value to the other placeholder.
  @Override
  public void updateCallLog(final String startTime, final String roomId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateCallLogStatement.acquire();
    // Position 1 gets startTime and position 2 gets roomId. Each falls back to bindNull when its
    // own argument is null, so either may be null independently of the other.
    if (startTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, startTime);
    }
    if (roomId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, roomId);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateCallLogStatement.release(_stmt);
    }
  }

  // Runs updateConnectedStatusStatement with three values. The binding order is startTime,
  // endTime, roomId, not the parameter order roomId, startTime, endTime, so any change to the
  // statement's placeholders must keep that binding order.
  @Override
  public void updateCallConnectedStatus(final String roomId, final int startTime,
      final long endTime) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateConnectedStatusStatement.acquire();
    // startTime is an int and bindLong widens it to long without loss; endTime is already a long.
    // A startTime of 1500 is bound as 1500 at position 1.
    _stmt.bindLong(1, startTime);
    _stmt.bindLong(2, endTime);
    // roomId goes last, at position 3, with NULL bound when it is null.
    if (roomId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, roomId);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateConnectedStatusStatement.release(_stmt);
    }
  }

  // Returns every visible, non-deleted log, newest callTime first, each fully decoded into a
  // CallLog. When no row matches, the result is an empty list, never null.
  @Override
  public List<CallLog> getAllCallLogs() {
    // Only rows with isDisplay = 1 and isDeleted = 0 are returned. SQLite sorts NULL below every
    // value, so under ORDER BY callTime DESC the rows whose callTime is NULL come last. Rows with
    // equal callTime have no fixed order between them.
    final String _sql = "SELECT * FROM CallLog Where isDisplay = 1 and isDeleted = 0 ORDER BY callTime DESC";
    // Takes a pooled RoomSQLiteQuery sized for zero arguments. It has to be handed back with
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false tells DBUtil not to copy the cursor first, and
    // null means no cancellation signal, so the Cursor the database returns is used directly.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A renamed or missing column
      // makes getColumnIndexOrThrow throw before any row is read, and each row then reads by index
      // instead of by name.
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // Sized from getCount so the list does not grow while rows are added. getCount may itself
      // need to step through the whole result to count it.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once, in query order,
      // and does not run at all for an empty result.
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        // Nullable text columns are checked with isNull before reading, so a stored NULL becomes a
        // Java null rather than whatever getString would yield. Every String field below follows
        // the same check.
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        // userList is stored as one text value. It is read as a String, with NULL kept as null,
        // and fromUserList turns it into the ArrayList<String> the constructor expects. What a
        // null or malformed value decodes to is up to TypeConverter.
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        // Time columns are read into boxed Long values, so a NULL in startTime, endTime or
        // callTime reaches CallLog as null instead of a number.
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        // callState is boxed as Integer the same way, keeping NULL apart from 0. This matters
        // because two queries in this class select exactly callState = 0 and one excludes
        // callState 1.
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        // isSync, isDisplay and isCarbonAnswered are stored as integers and read without a null
        // check. Any nonzero value becomes true, so a stored 2 reads as true and only 0 reads as
        // false.
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        // isDeleted is decoded the same way. Every row reaching this point matched isDeleted = 0
        // in the WHERE clause, so the flag reads false here.
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        // The CallLog constructor takes 23 positional arguments, many of them Strings, and this
        // order must match it exactly. Swapping two adjacent strings such as nickName and
        // profileImage still compiles but puts each value in the other field.
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        // rowId is not a constructor argument, so it is set afterwards. It is read with a plain
        // getLong and no null check.
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      // The return value is computed before the finally block runs, so the cursor is closed and
      // the query released only after the list is complete, and before the caller gets it.
      return _result;
    } finally {
      // close comes before release, so the cursor is done with the query before the pooled
      // RoomSQLiteQuery goes back for reuse. Both calls run even when decoding throws part way
      // through.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one non-deleted log for a room identifier and returns it, or null when nothing
  // matches.
  @Override
  public CallLog getCallLog(final String roomId) {
    // The test uses LIKE, not =, so the bound roomId acts as a pattern. A % in it matches any run
    // of characters, an _ matches any single character, and ASCII letters match regardless of
    // case. There is no ORDER BY, so when several rows match, which one comes back is not fixed.
    final String _sql = "SELECT * FROM CallLog WHERE isDeleted = 0 and roomId LIKE (?)";
    // Pooled query sized for one argument, bound at index 1 just below. A null roomId is bound as
    // NULL, and LIKE against NULL is never true, so that call returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final CallLog _result;
      // moveToFirst reads only the first row, so at most one CallLog is built even when the
      // pattern matches many rows; the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        // Even for this single-row lookup, both list columns go through typeConverter, so the
        // returned CallLog carries decoded userList and inviteUserList values rather than raw
        // text.
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _result = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        // rowId is set here as in the list methods. The method returns either a fully built object
        // or null.
        _result.setRowId(_cursor.getLong(_cursorIndexOfRowId));
      } else {
        // With no matching row the cursor never moves, and the method returns null, so callers
        // must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of the visible log, newest first, for keyset-style paging. Each call asks for
  // up to pageSize rows whose callTime is at or below lastCallTime.
  @Override
  public List<CallLog> getCallLogsByPage(final int pageSize, final long lastCallTime) {
    // The bound is inclusive (callTime <= ?). If the caller passes the callTime of the previous
    // page's last row, that row and any others with the same callTime come back at the top of the
    // next page. For example, a page ending at callTime 5000 followed by a call with 5000 returns
    // that row again.
    final String _sql = "SELECT * FROM CallLog Where isDisplay = 1 and isDeleted = 0 and callTime <= ? ORDER BY callTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding follows placeholder order, not parameter order: lastCallTime fills the callTime <= ?
    // slot at index 1, and pageSize fills LIMIT ? at index 2.
    _statement.bindLong(_argIndex, lastCallTime);
    _argIndex = 2;
    // pageSize is an int widened to long. A pageSize of 0 gives an empty list. In SQLite a
    // negative LIMIT means no upper bound, so -1 returns every matching row.
    _statement.bindLong(_argIndex, pageSize);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // With pageSize 20 and 50 matching rows, the cursor holds 20 rows and the list is sized 20.
      // Getting fewer rows than pageSize means no further rows at or below the bound exist, so the
      // caller has reached the oldest visible entry.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stored startTime of a non-deleted log for the room as a primitive long.
  @Override
  public long getCallStartTime(final String roomId) {
    // IFNULL maps a NULL startTime to 0, and a missing row also yields 0 below. A result of 0 can
    // therefore mean no row, a NULL startTime or a stored 0, and callers cannot tell these apart.
    // The test uses =, unlike the LIKE in getCallLog, so the room identifier has to match exactly.
    final String _sql = "SELECT IFNULL(startTime, 0) FROM CallLog WHERE isDeleted = 0 AND roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      // Only column index 0 of the first row is read. If more than one row matches, the others are
      // ignored, and with no ORDER BY it is not fixed which row comes first.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No row for this room gives 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the callTime of a non-deleted log for the room, or 0 when no row matches.
  @Override
  public long getCallTime(final String roomId) {
    // Unlike getCallStartTime, this query has no IFNULL, so a NULL callTime reaches getLong
    // directly. getLong cannot return null, and the Cursor implementation decides which number it
    // gives for NULL.
    final String _sql = "SELECT callTime FROM CallLog Where isDeleted = 0 and roomId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns full rows for a room, not just their invite lists; a caller that wants the list reads
  // the inviteUserList value from each returned CallLog. The result is an empty list when no
  // non-deleted row has this roomId.
  @Override
  public List<CallLog> getInviteUserList(final String roomId) {
    // Exact match on roomId with no ORDER BY, so the order of the returned rows is not fixed. The
    // SQL text is identical to getUserList's, so both methods return the same rows for the same
    // argument.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and roomId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roomId is bound as NULL, and roomId = NULL is never true, so that call returns an
    // empty list.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // The list keeps the cursor's order. Each row costs two TypeConverter calls, because both
      // list columns are decoded even when only inviteUserList is wanted.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single non-deleted log with the greatest callTime, or null when there is none.
  // Unlike getAllCallLogs, it does not test isDisplay, so a hidden log can be the one returned.
  @Override
  public CallLog getLastCallLog() {
    // LIMIT 1 with ORDER BY callTime DESC picks the newest row. Since NULL sorts lowest, a row
    // with a NULL callTime is returned only when no row has a callTime. Ties between equal
    // callTime values are broken arbitrarily.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 ORDER BY callTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final CallLog _result;
      // LIMIT 1 leaves at most one row, so moveToFirst reads the only row there is. A false result
      // means no non-deleted row exists, and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _result = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _result.setRowId(_cursor.getLong(_cursorIndexOfRowId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query ends with LIMIT 1, so the returned list holds zero or one CallLog. When present, it
  // is the newest row that is synced, not deleted, not carbon-answered, and whose callState is not
  // 1.
  @Override
  public List<CallLog> getSyncedCallLogs() {
    // callState != 1 is not true for a NULL callState in SQL, so rows with no callState are
    // excluded along with rows whose state is 1. isCarbonAnswered = 0 and isSync = 1 narrow the
    // match further before the ORDER BY callTime DESC.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and callState != 1 and isCarbonAnswered = 0 and isSync = 1 ORDER BY callTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // Capacity comes from getCount, which under LIMIT 1 is 0 or 1.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every non-deleted row whose isSync is 0, in no fixed order, so callers that need a
  // stable order must sort the list themselves. isDisplay is not tested, so hidden rows are
  // included.
  @Override
  public List<CallLog> getUnSyncedCallLogs() {
    // isSync =0 selects only rows that store 0. A row whose isSync is NULL fails the comparison
    // and is left out.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and isSync =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        // Items are added in cursor order, and the capacity set from getCount means the list holds
        // exactly as many entries as rows matched.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the full non-deleted rows for a room; a caller reads userList from each CallLog. It
  // runs the same SQL as getInviteUserList and decodes each row the same way.
  @Override
  public List<CallLog> getUserList(final String roomId) {
    // Exact roomId match with no ordering. An empty list comes back when nothing matches,
    // including when roomId is null.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and roomId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        // The userList value decoded here is one of the two list columns; it goes through the same
        // fromUserList call that decodes inviteUserList on the next lines.
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the matching rows themselves, not a number: every non-deleted log with callState = 0,
  // with no test on isSync or isDisplay. The count is the size of the returned list, so three such
  // rows give a list of size 3.
  @Override
  public List<CallLog> missedCallCount() {
    // callState =0 excludes rows whose callState is NULL, since a comparison with NULL is never
    // true. With no ORDER BY, the list order is not fixed.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and callState =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // Every matching row is fully decoded, both list columns included, even when the caller uses
      // only the list size.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        // Same 23-argument construction as the other readers. Every row here matched callState =0,
        // so the Integer passed in the callState position holds 0 for each item.
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like missedCallCount, but it also requires isSync = 1, so the returned list is the subset of
  // those rows marked synced. The count is again the list size.
  @Override
  public List<CallLog> syncedMissedCallCount() {
    // Three conditions must all hold: isDeleted = 0, callState = 0 and isSync = 1. A row with
    // callState 0 and isSync 0 appears in missedCallCount's list but not in this one.
    final String _sql = "SELECT * FROM CallLog Where isDeleted = 0 and callState =0  and isSync =1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUser");
      final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "toUser");
      final int _cursorIndexOfUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "userList");
      final int _cursorIndexOfInviteUserList = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteUserList");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfCallMode = CursorUtil.getColumnIndexOrThrow(_cursor, "callMode");
      final int _cursorIndexOfCallerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "callerDevice");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "callTime");
      final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "callState");
      final int _cursorIndexOfSessionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStatus");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
      final int _cursorIndexOfIsDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisplay");
      final int _cursorIndexOfIsCarbonAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isCarbonAnswered");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfCallMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "callMetadata");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      // Capacity comes from getCount as in the other list readers. The list is empty, not null,
      // when no row matches.
      final List<CallLog> _result = new ArrayList<CallLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallLog _item;
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpFromUser;
        if (_cursor.isNull(_cursorIndexOfFromUser)) {
          _tmpFromUser = null;
        } else {
          _tmpFromUser = _cursor.getString(_cursorIndexOfFromUser);
        }
        final String _tmpToUser;
        if (_cursor.isNull(_cursorIndexOfToUser)) {
          _tmpToUser = null;
        } else {
          _tmpToUser = _cursor.getString(_cursorIndexOfToUser);
        }
        final ArrayList<String> _tmpUserList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserList);
        }
        _tmpUserList = typeConverter.fromUserList(_tmp);
        final ArrayList<String> _tmpInviteUserList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInviteUserList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInviteUserList);
        }
        _tmpInviteUserList = typeConverter.fromUserList(_tmp_1);
        final String _tmpCallType;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmpCallType = null;
        } else {
          _tmpCallType = _cursor.getString(_cursorIndexOfCallType);
        }
        final String _tmpCallMode;
        if (_cursor.isNull(_cursorIndexOfCallMode)) {
          _tmpCallMode = null;
        } else {
          _tmpCallMode = _cursor.getString(_cursorIndexOfCallMode);
        }
        final String _tmpCallerDevice;
        if (_cursor.isNull(_cursorIndexOfCallerDevice)) {
          _tmpCallerDevice = null;
        } else {
          _tmpCallerDevice = _cursor.getString(_cursorIndexOfCallerDevice);
        }
        final Long _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Long _tmpCallTime;
        if (_cursor.isNull(_cursorIndexOfCallTime)) {
          _tmpCallTime = null;
        } else {
          _tmpCallTime = _cursor.getLong(_cursorIndexOfCallTime);
        }
        final Integer _tmpCallState;
        if (_cursor.isNull(_cursorIndexOfCallState)) {
          _tmpCallState = null;
        } else {
          _tmpCallState = _cursor.getInt(_cursorIndexOfCallState);
        }
        final String _tmpSessionStatus;
        if (_cursor.isNull(_cursorIndexOfSessionStatus)) {
          _tmpSessionStatus = null;
        } else {
          _tmpSessionStatus = _cursor.getString(_cursorIndexOfSessionStatus);
        }
        final boolean _tmpIsSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_2 != 0;
        final boolean _tmpIsDisplay;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDisplay);
        _tmpIsDisplay = _tmp_3 != 0;
        final boolean _tmpIsCarbonAnswered;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsCarbonAnswered);
        _tmpIsCarbonAnswered = _tmp_4 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final String _tmpSearchKey;
        if (_cursor.isNull(_cursorIndexOfSearchKey)) {
          _tmpSearchKey = null;
        } else {
          _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
        }
        final boolean _tmpIsDeleted;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_5 != 0;
        final String _tmpCallMetadata;
        if (_cursor.isNull(_cursorIndexOfCallMetadata)) {
          _tmpCallMetadata = null;
        } else {
          _tmpCallMetadata = _cursor.getString(_cursorIndexOfCallMetadata);
        }
        // Only rows with isSync = 1 pass the filter, so each item built here has isSync true and
        // callState 0.
        _item = new CallLog(_tmpRoomId,_tmpGroupId,_tmpFromUser,_tmpToUser,_tmpUserList,_tmpInviteUserList,_tmpCallType,_tmpCallMode,_tmpCallerDevice,_tmpStartTime,_tmpEndTime,_tmpCallTime,_tmpCallState,_tmpSessionStatus,_tmpIsSync,_tmpIsDisplay,_tmpIsCarbonAnswered,_tmpNickName,_tmpProfileImage,_tmpMobileNumber,_tmpSearchKey,_tmpIsDeleted,_tmpCallMetadata);
        // rowId is set after construction here too, read from the column index resolved before the
        // loop.
        _item.setRowId(_cursor.getLong(_cursorIndexOfRowId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query ends this method's use of the database.
      // The returned list holds ordinary objects and stays usable after both calls.
      _cursor.close();
      _statement.release();
    }
  }
}
