/*
 * Supplies the INSERT that Room compiles once and reuses for each CallLog written. The column
 * binding is shared with the update adapter through ConfDocsUIProxy.bindColumns. kind only chooses
 * the conflict clause, and any value other than 1 gives INSERT OR ABORT.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norroria.flycall.call.database.dao.CallLogDao_Impl;
import com.norroria.flycall.call.database.model.CallLog;

/**
 * Room's insert adapter for the CallLog table. Kind 0 serves the varargs inserts (@Insert, which
 * aborts on a conflict), kind 1 the list insert (@Insert(onConflict = REPLACE)).
 */
public final class AbsDocsUIProxy extends EntityInsertionAdapter<CallLog> {
    private final CallLogDao_Impl dao;
    private final int kind;

    public AbsDocsUIProxy(CallLogDao_Impl dao, @NonNull RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    @NonNull
    protected String createQuery() {
        // The last placeholder is wrapped in nullif(?, 0), so a rowId of 0 is stored as NULL and
        // any other value is kept. With REPLACE, an existing row that has the same rowId is
        // overwritten.
        return (kind == 1 ? "INSERT OR REPLACE" : "INSERT OR ABORT")
                + " INTO `CallLog` (`roomId`,`groupId`,`fromUser`,`toUser`,`userList`,`inviteUserList`,"
                + "`callType`,`callMode`,`callerDevice`,`startTime`,`endTime`,`callTime`,`callState`,"
                + "`sessionStatus`,`isSync`,`isDisplay`,`isCarbonAnswered`,`nickName`,`profileImage`,"
                + "`mobileNumber`,`searchKey`,`isDeleted`,`callMetadata`,`rowId`)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CallLog entity) {
        // Binds the 24 placeholders in the column order listed above, so this list and bindColumns
        // must keep the same order.
        ConfDocsUIProxy.bindColumns(dao, statement, entity);
    }
}
