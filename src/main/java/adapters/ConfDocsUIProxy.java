/*
 * Builds the UPDATE that Room runs for each CallLog passed to an update, and hosts the column
 * binding that the insert adapter AbsDocsUIProxy also calls. All 24 columns are set, including
 * rowId itself, and the row is found by the entity's rowId in the WHERE placeholder. When no row
 * has that rowId, nothing changes; a constraint conflict aborts the statement.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norroria.flycall.call.database.dao.CallLogDao_Impl;
import com.norroria.flycall.call.database.model.CallLog;

/**
 * Room's @Update adapter for the CallLog table: every column is written back to the row with the
 * same rowId.
 */
public final class ConfDocsUIProxy extends EntityDeletionOrUpdateAdapter<CallLog> {
    private final CallLogDao_Impl dao;

    public ConfDocsUIProxy(CallLogDao_Impl dao, @NonNull RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    @NonNull
    protected String createQuery() {
        return "UPDATE OR ABORT `CallLog` SET `roomId` = ?,`groupId` = ?,`fromUser` = ?,`toUser` = ?,"
                + "`userList` = ?,`inviteUserList` = ?,`callType` = ?,`callMode` = ?,`callerDevice` = ?,"
                + "`startTime` = ?,`endTime` = ?,`callTime` = ?,`callState` = ?,`sessionStatus` = ?,"
                + "`isSync` = ?,`isDisplay` = ?,`isCarbonAnswered` = ?,`nickName` = ?,`profileImage` = ?,"
                + "`mobileNumber` = ?,`searchKey` = ?,`isDeleted` = ?,`callMetadata` = ?,`rowId` = ?"
                + " WHERE `rowId` = ?";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CallLog entity) {
        bindColumns(dao, statement, entity);
        // Placeholder 25 is the WHERE rowId, and placeholder 24 already sets rowId to the same
        // value, so the key is rewritten unchanged. For example, an entity with rowId 7 binds 7 at
        // both 24 and 25.
        statement.bindLong(25, entity.getRowId());
    }

    /**
     * Binds the 24 columns in table order; the user lists go through the DAO's type converter.
     */
    static void bindColumns(CallLogDao_Impl dao, SupportSQLiteStatement statement, CallLog entity) {
        bindText(statement, 1, entity.getRoomId());
        bindText(statement, 2, entity.getGroupId());
        bindText(statement, 3, entity.getFromUser());
        bindText(statement, 4, entity.getToUser());
        // Both user lists are turned into text by the DAO's converter before binding; what a null
        // list becomes is up to that converter.
        bindText(statement, 5, dao.typeConverter.toUserList(entity.getUserList()));
        bindText(statement, 6, dao.typeConverter.toUserList(entity.getInviteUserList()));
        bindText(statement, 7, entity.getCallType());
        bindText(statement, 8, entity.getCallMode());
        bindText(statement, 9, entity.getCallerDevice());
        bindNumber(statement, 10, entity.getStartTime());
        bindNumber(statement, 11, entity.getEndTime());
        bindNumber(statement, 12, entity.getCallTime());
        // callState is boxed, so null stays NULL and any other value is widened to a long.
        bindNumber(statement, 13, entity.getCallState() == null ? null : entity.getCallState().longValue());
        bindText(statement, 14, entity.getSessionStatus());
        // Booleans are stored as 1 or 0.
        statement.bindLong(15, entity.isSync() ? 1 : 0);
        statement.bindLong(16, entity.isDisplay() ? 1 : 0);
        statement.bindLong(17, entity.isCarbonAnswered() ? 1 : 0);
        bindText(statement, 18, entity.getNickName());
        bindText(statement, 19, entity.getProfileImage());
        bindText(statement, 20, entity.getMobileNumber());
        bindText(statement, 21, entity.getSearchKey());
        statement.bindLong(22, entity.isDeleted() ? 1 : 0);
        bindText(statement, 23, entity.getCallMetaData());
        // Bound as a plain long. In the insert SQL this slot sits inside nullif(?, 0), so 0
        // becomes NULL there, while the update stores 0 as is.
        statement.bindLong(24, entity.getRowId());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        // Null is bound as SQL NULL instead of being handed to bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNumber(SupportSQLiteStatement statement, int index, Long value) {
        // Null stays SQL NULL; unboxing it for bindLong would throw a NullPointerException.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
