/*
 * Maps CallLogs entities to a seventeen-column SQLite table through greenDAO, using a Long _id
 * that SQLite can assign itself. Nullable String and Long fields are bound only when set, while
 * the primitive int and boolean fields are always bound and back NOT NULL columns. Booleans travel
 * as 0 or 1 integers in both directions. After an insert, updateKeyAfterInsert copies the new row
 * id into the entity, so the same object can later be updated or deleted by key.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.CallLogs;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CALL_LOGS".
*/
@Keep
public class CallLogsDao extends AbstractDao<CallLogs, Long> {

    public static final String TABLENAME = "CALL_LOGS";

    /**
     * Properties of entity CallLogs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The column is INTEGER PRIMARY KEY, which makes it SQLite's row id alias, so a null id on
         * insert gets a newly assigned row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CallId = new Property(1, String.class, "callId", false, "CALL_ID");
        public final static Property FromUser = new Property(2, String.class, "fromUser", false, "FROM_USER");
        public final static Property ToUser = new Property(3, String.class, "toUser", false, "TO_USER");
        public final static Property CallType = new Property(4, String.class, "callType", false, "CALL_TYPE");
        public final static Property CallerDevice = new Property(5, String.class, "callerDevice", false, "CALLER_DEVICE");
        public final static Property StartTime = new Property(6, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        /**
         * int.class marks a primitive field, which is why CALL_STATE is NOT NULL and is bound
         * without a null check.
         */
        public final static Property CallState = new Property(8, int.class, "callState", false, "CALL_STATE");
        public final static Property CallTime = new Property(9, Long.class, "callTime", false, "CALL_TIME");
        /**
         * Stored as INTEGER 0 or 1; the entity's setter for it is setSynced, as readEntity shows.
         */
        public final static Property IsSynced = new Property(10, boolean.class, "isSynced", false, "IS_SYNCED");
        public final static Property NickName = new Property(11, String.class, "nickName", false, "NICK_NAME");
        public final static Property MobileNumber = new Property(12, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property ProfileImage = new Property(13, String.class, "profileImage", false, "PROFILE_IMAGE");
        public final static Property SearchKey = new Property(14, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property ProfilePrivacy = new Property(15, int.class, "profilePrivacy", false, "PROFILE_PRIVACY");
        public final static Property CallDisable = new Property(16, boolean.class, "callDisable", false, "CALL_DISABLE");

        private Properties() {}
    }

    private DaoSession daoSession;

    public CallLogsDao(DaoConfig config) {
        super(config);
    }

    public CallLogsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four NOT NULL columns besides _id (CALL_STATE, IS_SYNCED, PROFILE_PRIVACY,
        // CALL_DISABLE) match the primitive fields, which can never be null; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CALL_LOGS' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'CALL_ID' TEXT," + // 1: callId
                "'FROM_USER' TEXT," + // 2: fromUser
                "'TO_USER' TEXT," + // 3: toUser
                "'CALL_TYPE' TEXT," + // 4: callType
                "'CALLER_DEVICE' TEXT," + // 5: callerDevice
                "'START_TIME' INTEGER," + // 6: startTime
                "'END_TIME' INTEGER," + // 7: endTime
                "'CALL_STATE' INTEGER NOT NULL," + // 8: callState
                "'CALL_TIME' INTEGER," + // 9: callTime
                "'IS_SYNCED' INTEGER NOT NULL," + // 10: isSynced
                "'NICK_NAME' TEXT," + // 11: nickName
                "'MOBILE_NUMBER' TEXT," + // 12: mobileNumber
                "'PROFILE_IMAGE' TEXT," + // 13: profileImage
                "'SEARCH_KEY' TEXT," + // 14: searchKey
                "'PROFILE_PRIVACY' INTEGER NOT NULL," + // 15: profilePrivacy
                "'CALL_DISABLE' INTEGER NOT NULL);"); // 16: callDisable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CALL_LOGS'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CallLogs entity) {
        // The statement is reused, so clearing makes every skipped null field bind as NULL rather
        // than a stale value.
        stmt.clearBindings();
        Long vId = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite receives NULL for _id and assigns a new row
        // id, which updateKeyAfterInsert then copies back.
        if (vId != null) {
            stmt.bindLong(1, vId);
        }
        String vCallId = entity.getCallId();
        if (vCallId != null) {
            stmt.bindString(2, vCallId);
        }
        String vFromUser = entity.getFromUser();
        if (vFromUser != null) {
            stmt.bindString(3, vFromUser);
        }
        String vToUser = entity.getToUser();
        if (vToUser != null) {
            stmt.bindString(4, vToUser);
        }
        String vCallType = entity.getCallType();
        if (vCallType != null) {
            stmt.bindString(5, vCallType);
        }
        String vCallerDevice = entity.getCallerDevice();
        if (vCallerDevice != null) {
            stmt.bindString(6, vCallerDevice);
        }
        Long vStartTime = entity.getStartTime();
        if (vStartTime != null) {
            stmt.bindLong(7, vStartTime);
        }
        Long vEndTime = entity.getEndTime();
        if (vEndTime != null) {
            stmt.bindLong(8, vEndTime);
        }
        // Primitive fields need no null check and are bound on every call, matching their NOT NULL
        // columns.
        stmt.bindLong(9, entity.getCallState());
        Long vCallTime = entity.getCallTime();
        if (vCallTime != null) {
            stmt.bindLong(10, vCallTime);
        }
        // true becomes 1 and false 0; readEntity reverses this with getShort != 0, so any nonzero
        // stored value reads back as true.
        stmt.bindLong(11, entity.getIsSynced() ? 1L : 0L);
        String vNickName = entity.getNickName();
        if (vNickName != null) {
            stmt.bindString(12, vNickName);
        }
        String vMobileNumber = entity.getMobileNumber();
        if (vMobileNumber != null) {
            stmt.bindString(13, vMobileNumber);
        }
        String vProfileImage = entity.getProfileImage();
        if (vProfileImage != null) {
            stmt.bindString(14, vProfileImage);
        }
        String vSearchKey = entity.getSearchKey();
        if (vSearchKey != null) {
            stmt.bindString(15, vSearchKey);
        }
        stmt.bindLong(16, entity.getProfilePrivacy());
        // Same 1/0 encoding as IS_SYNCED, at the last position, 17.
        stmt.bindLong(17, entity.getCallDisable() ? 1L : 0L);
    }

    @Override
    protected final void attachEntity(CallLogs entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored by the two-argument constructor; it is null after
        // the one-argument constructor.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(CallLogs entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a Long; a NULL _id becomes null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallLogs readEntity(Cursor cursor, int offset) {
        CallLogs entity = new CallLogs();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallLogs entity, int offset) {
        // Column k of the entity sits at offset + k, matching Properties index k and bind position
        // k + 1.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCallId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFromUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCallerDevice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // Primitive columns are read without an isNull check because their NOT NULL constraint
        // keeps them filled.
        entity.setCallState(cursor.getInt(offset + 8));
        entity.setCallTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // A stored 1 gives getShort 1, so 1 != 0 sets synced to true; a stored 0 sets it to false.
        entity.setSynced(cursor.getShort(offset + 10) != 0);
        entity.setNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMobileNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProfileImage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSearchKey(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProfilePrivacy(cursor.getInt(offset + 15));
        // Decoded the same way as IS_SYNCED, from the last column at offset + 16.
        entity.setCallDisable(cursor.getShort(offset + 16) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CallLogs entity, long rowId) {
        // If SQLite assigns row 42, the entity's id becomes 42L and 42 is returned as the key
        // greenDAO records for it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
