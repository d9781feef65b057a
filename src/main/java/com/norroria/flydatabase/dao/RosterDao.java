/*
 * Maps Roster entities to and from the ROSTER table, keyed by the JID text, for the greenDAO
 * framework. Each Properties ordinal is both the cursor offset that readEntity adds to its base
 * offset and one less than the statement index that bindValues writes, so those three places must
 * stay aligned. Null boolean fields are written as 0, null integer fields are left unbound, and
 * null integer columns are read back as -1. The "deep" methods join each roster row with its VCARD
 * row, read the roster columns first and the vCard columns after them, and attach the vCard to the
 * Roster. They need the DaoSession given to the two-argument constructor.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.Roster;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "ROSTER".
*/
@Keep
public class RosterDao extends AbstractDao<Roster, String> {

    /**
     * Must match the quoted table name in createTable and dropTable and the FROM clause built in
     * getSelectDeep.
     */
    public static final String TABLENAME = "ROSTER";

    /**
     * Properties of entity Roster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 here means offset + 0 in readEntity and index 1 in bindValues.
         */
        public final static Property RosterType = new Property(0, String.class, "rosterType", false, "ROSTER_TYPE");
        public final static Property CustomTone = new Property(1, String.class, "customTone", false, "CUSTOM_TONE");
        public final static Property IsMute = new Property(2, Boolean.class, "isMute", false, "IS_MUTE");
        public final static Property IsActiveType = new Property(3, String.class, "isActiveType", false, "IS_ACTIVE_TYPE");
        /**
         * The only property flagged as primary key, matching the 'JID' TEXT PRIMARY KEY NOT NULL
         * column; getKey, readKey (offset 4) and the WHERE clause in loadDeep all rely on it.
         */
        public final static Property Jid = new Property(4, String.class, "jid", true, "JID");
        public final static Property Subscription = new Property(5, String.class, "subscription", false, "SUBSCRIPTION");
        public final static Property IsBlock = new Property(6, Boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property IsBlockedMe = new Property(7, Boolean.class, "isBlockedMe", false, "IS_BLOCKED_ME");
        public final static Property IsAdminBlocked = new Property(8, Boolean.class, "isAdminBlocked", false, "IS_ADMIN_BLOCKED");
        public final static Property ColourCode = new Property(9, Integer.class, "colourCode", false, "COLOUR_CODE");
        public final static Property isSynNeeded = new Property(10, Boolean.class, "isSyncNeeded", false, "IS_SYNC_NEEDED");
        public final static Property isParticipantsSyncNeeded = new Property(11, Boolean.class, "isParticipantsSyncNeeded", false, "IS_PARTICIPANT_SYNC_NEEDED");
        public final static Property isMessageFetchedFromServer = new Property(12, Boolean.class, "isMessageFetchedFromServer", false, "IS_MESSAGE_FETCHING_FROM_SERVER");
        public final static Property messageTotalRecord = new Property(13, Integer.class, "messageTotalRecord", false, "TOTAL_MSG_RECORD");
        public final static Property accessMode = new Property(14, Integer.class, "accessMode", false, "ACCESS_MODE");
        public final static Property messageMode = new Property(15, Integer.class, "messageMode", false, "MESSAGE_MODE");
        public final static Property history = new Property(16, Integer.class, "history", false, "HISTORY");
        public final static Property description = new Property(17, String.class, "description", false, "DESCRIPTION");
        public final static Property customFeatures = new Property(18, String.class, "customFeatures", false, "CUSTOM_FEATURES");
        public final static Property channelStatus = new Property(19, Integer.class, "channelStatus", false, "CHANNEL_STATUS");
        public final static Property inviteUri = new Property(20, String.class, "inviteUri", false, "INVITE_URI");

        /**
         * The private constructor keeps this constant holder from being instantiated.
         */
        private Properties() {}
    }

    /**
     * Used by attachEntity and the deep queries to reach the VcardDao; it stays null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Cached SELECT prefix, filled on the first call to getSelectDeep and reused after that.
     */
    private String selectDeep;

    public RosterDao(DaoConfig config) {
        super(config);
    }

    public RosterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
*/
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement can run against a database that already has the
        // table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Flags are stored as INTEGER 0 or 1 and decoded by getBoolean. JID is the only NOT NULL
        // column, and because it is the primary key, no two rows can share a JID.
        db.execSQL("CREATE TABLE " + constraint + "'ROSTER' (" +                        /*0: rosterType*/
                "'ROSTER_TYPE' TEXT," +
                "'CUSTOM_TONE' TEXT," + // 1: customTone
                "'IS_MUTE' INTEGER DEFAULT(0)," + // 2: isMute
                "'IS_ACTIVE_TYPE' TEXT," + // 3: isActiveType
                "'JID' TEXT PRIMARY KEY NOT NULL ," +// 4: jid
                "'SUBSCRIPTION' TEXT," + // 5: subscription
                "'IS_BLOCK' INTEGER DEFAULT(0)," + // 6: isBlock
                "'IS_BLOCKED_ME' INTEGER DEFAULT(0)," + // 7: isBlockedMe
                "'IS_ADMIN_BLOCKED' INTEGER DEFAULT(0)," + // 8: isAdminBlocked
                "'COLOUR_CODE' INTEGER," + // 9: colourCode
                "'IS_SYNC_NEEDED' INTEGER DEFAULT(0)," + // 10: isSyncNeeded
                "'IS_PARTICIPANT_SYNC_NEEDED' INTEGER DEFAULT(1)," + // 11: isParticipantsSyncNeeded
                "'IS_MESSAGE_FETCHING_FROM_SERVER' INTEGER DEFAULT(0)," + // 12: isMessageFetchedFromServer
                "'TOTAL_MSG_RECORD' INTEGER," + // 13: messageTotalRecord
                "'MESSAGE_MODE' INTEGER DEFAULT(0)," + // 15: messageMode
                "'ACCESS_MODE' INTEGER DEFAULT(0)," + // 14: accessMode
                "'HISTORY' INTEGER DEFAULT(0)," + // 16: history
                "'DESCRIPTION' TEXT," + // 17: description
                "'CUSTOM_FEATURES' TEXT," + // 18: customFeatures
                "'CHANNEL_STATUS' INTEGER DEFAULT(1)," + // 19: channelStatus
                "'INVITE_URI' TEXT);"); // 20: inviteUri
    }

    /**
     * Drops the underlying database table.
*/
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ROSTER'";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(Roster entity) {
        // The entity's to-one vcard loads through the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String getKey(Roster entity) {
        // A null entity has no key, so null is returned instead of dereferencing it.
        if(entity != null) {
            return entity.getJid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Roster readEntity(Cursor cursor, int offset) {
        // Builds a new Roster from 21 consecutive columns starting at offset, so with offset 0 the
        // JID is read from column 4. Null text and flag columns stay null, and null integer
        // columns become -1 through getInt.
        Roster entity = new Roster( //
            getString(cursor,offset), // rosterType
            getString(cursor,offset + 1), // customTone
            getBoolean(cursor,offset + 2), // isMute
            getString(cursor,offset + 3), // isActiveType
            getString(cursor,offset + 4), // jid
            getString(cursor,offset + 5), // subscription
            getBoolean(cursor,offset + 6), // isBlock
            getBoolean(cursor,offset + 7),/// blockedMe
            getBoolean(cursor,offset + 8),//isAdminBlocked
            getInt(cursor, offset + 9, -1),//ColourCode
            getBoolean(cursor, offset + 10),//isSynNeeded
            getBoolean(cursor, offset + 11), //isParticipantsSyncNeeded
            getBoolean(cursor, offset + 12), //isMessageFetchedFromServer
            getInt(cursor, offset + 13, -1), //messageTotalRecord
            getInt(cursor, offset + 14, -1), //accessMode
            getInt(cursor, offset + 15, -1), //messageMode
            getInt(cursor, offset + 16, -1), //History
            getString(cursor,offset + 17),//description
            getString(cursor,offset + 18),//customFeatures
            getInt(cursor, offset + 19, -1),//channelStatus
            getString(cursor,offset + 20)//inviteUri
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Roster entity, int offset) {
        // Same column mapping as the constructor form above, but it writes into an existing entity
        // through its setters.
        entity.setRosterType(getString(cursor,offset));
        entity.setCustomTone(getString(cursor,offset + 1));
        entity.setIsMute(getBoolean(cursor,offset + 2));
        entity.setIsActiveType(getString(cursor,offset + 3));
        entity.setJid(getString(cursor,offset + 4));
        entity.setSubscription(getString(cursor,offset + 5));
        entity.setIsBlock(getBoolean(cursor,offset + 6));
        entity.setIsBlockedMe(getBoolean(cursor,offset + 7));
        entity.setIsAdminBlocked(getBoolean(cursor,offset + 8));
        entity.setColourCode(getInt(cursor, offset + 9, -1));
        // Unlike getBoolean, these two flags turn a NULL column into false rather than null.
        entity.setSyncNeeded(!cursor.isNull(offset + 10) && cursor.getShort(offset + 10) != 0);
        entity.setParticipantsSyncNeeded(!cursor.isNull(offset + 11) && cursor.getShort(offset + 11) != 0);
        entity.setMessageFetchedFromServer(getBoolean(cursor,offset + 12));
        entity.setMessageTotalRecord(getInt(cursor, offset + 13, -1));
        entity.setAccessMode(getInt(cursor, offset + 14, -1));
        entity.setMessageMode(getInt(cursor, offset + 15, -1));
        entity.setHistory(getInt(cursor, offset + 16, -1));
        entity.setDescription(getString(cursor,offset + 17));
        entity.setCustomFeatures(getString(cursor,offset + 18));
        entity.setChannelStatus(getInt(cursor, offset + 19, -1));
        entity.setInviteUri(getString(cursor,offset + 20));

     }

    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(Roster entity, long rowId) {
        // The key is the JID text, so the SQLite row id is ignored and the entity's own JID is
        // returned.
        return entity.getJid();
    }


    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    private String getString(Cursor cursor, int index){
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Any nonzero stored value reads as true, and NULL stays null rather than becoming false.
     */
    private Boolean getBoolean(Cursor cursor, int index){
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    /**
     * Every caller passes -1, so a NULL column and a stored -1 read back the same.
     */
    private int getInt(Cursor cursor, int index, int defaultValue){
        return cursor.isNull(index) ?  defaultValue: cursor.getInt(index);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Roster entity) {
        // The statement is reused across entities; without clearing, a field that is skipped below
        // because it is null would keep the previous entity's value.
        stmt.clearBindings();
 
        String rosterType = entity.getRosterType();
        if (rosterType != null) {
            // Bind indexes are 1-based, one more than the property ordinal: rosterType has ordinal
            // 0 and index 1.
            stmt.bindString(1, rosterType);
        }
 
        String customTone = entity.getCustomTone();
        if (customTone != null) {
            stmt.bindString(2, customTone);
        }
 
        Boolean isMute = entity.getIsMute() ;
        // Uses the Boolean overload, which writes 0 when the flag is null, so this column is never
        // NULL after a write.
        bindLong(stmt, 3, isMute);
        
        String isActiveType = entity.getIsActiveType();
        if (isActiveType != null) {
            stmt.bindString(4, isActiveType);
        }
 
        String jid = entity.getJid();
        if (jid != null) {
            // A null JID leaves the parameter NULL, and the NOT NULL primary key then rejects the
            // row.
            stmt.bindString(5, jid);
        }
 
        String subscription = entity.getSubscription();
        if (subscription != null) {
            stmt.bindString(6, subscription);
        }
        
        Boolean isBlock = entity.getIsBlock();
        bindLong(stmt, 7, isBlock);
        
        Boolean isBlockedMe = entity.getBlockedMe();
        bindLong(stmt, 8, isBlockedMe);


        Boolean isAdminBlocked = entity.getIsAdminBlocked();
        bindLong(stmt, 9, isAdminBlocked);

        Integer colourCode = entity.getColourCode();
        if(colourCode != null){
            stmt.bindLong(10, colourCode);
        }

        // The primitive is boxed into the Boolean overload, so the value is never null here.
        boolean isSyncNeeded = entity.isSyncNeeded();
        bindLong(stmt,11, isSyncNeeded);

        boolean isParticipantsSyncNeeded = entity.isParticipantsSyncNeeded();
        bindLong(stmt,12, isParticipantsSyncNeeded);

        boolean isMessageFetchedFromServer = entity.isMessageFetchedFromServer();
        bindLong(stmt,13, isMessageFetchedFromServer);

        if (entity.getMessageTotalRecord() != null) {
            // The Integer overload is used here. A null count leaves the column NULL, which
            // readEntity turns back into -1.
            bindLong(stmt, 14, entity.getMessageTotalRecord());
        }

        if (entity.getAccessMode() != null) {
            bindLong(stmt, 15, entity.getAccessMode());
        }

        if (entity.getMessageMode() != null) {
            bindLong(stmt, 16, entity.getMessageMode());
        }

        if (entity.getHistory() != null) {
            bindLong(stmt, 17, entity.getHistory());
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(18, description);
        }
        String customFeatures = entity.getCustomFeatures();
        if (customFeatures != null) {
            stmt.bindString(19, customFeatures);
        }
        Integer channelStatus = entity.getChannelStatus();
        if (channelStatus != null){
            stmt.bindLong(20, channelStatus);
        }
        String inviteUri = entity.getInviteUri();
        if (inviteUri != null){
            stmt.bindString(21, inviteUri);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    private void bindString(SQLiteStatement stmt, int index, String attribute){
        if(attribute != null){
            stmt.bindString(index, attribute);
        }
    }

    /**
     * A null flag is stored as 0, so it reads back as false rather than null.
     */
    private void bindLong(SQLiteStatement stmt, int index, Boolean attribute){
        if(attribute != null){
            stmt.bindLong(index,attribute ? 1L : 0L);
        }else {
            stmt.bindLong(index, 0L);
        }
    }

    /**
     * Unlike the Boolean overload, a null value binds nothing and leaves the parameter NULL after
     * clearBindings.
     */
    private void bindLong(SQLiteStatement stmt, int index, Integer attribute){
        if(attribute != null){
            stmt.bindLong(index, attribute);
        }
    }

    /**
     * Builds (once) the SELECT prefix joining each roster row with its vCard.
*/
    public String getSelectDeep() {
        // Built once and then reused. It calls daoSession, so it needs the two-argument
        // constructor.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Roster columns come first under alias T and vCard columns follow under T0;
            // loadCurrentDeep depends on this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getVcardDao().getAllColumns());
            builder.append(" FROM ROSTER T");
            // A LEFT JOIN keeps rosters that have no vCard row; for those, every T0 column is
            // NULL.
            builder.append(" LEFT JOIN VCARD T0 ON T.'JID'=T0.'JID'");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Roster loadCurrentDeep(Cursor cursor, boolean lock) {
        // The roster fields are read from the leading columns, starting at offset 0.
        Roster entity = loadCurrent(cursor, 0, lock);
        // vCard columns begin right after the roster's; with 21 roster properties, the vCard
        // starts at offset 21.
        int offset = getAllColumns().length;

        entity.setVcard(loadCurrentOther(daoSession.getVcardDao(), cursor, offset));

        return entity;    
    }

    public Roster loadDeep(String key) {
        // Fails unless the entity has exactly one primary-key column, which here is JID.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the equality test on T's key column with a placeholder, filled by keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row for the key throws.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A single row, so loadCurrentDeep takes the identity-scope lock itself by passing
            // true.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Roster objects. */
    public List<Roster> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Roster> list = new ArrayList<Roster>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch and sized for count rows, so each
                // loadCurrentDeep call passes lock=false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed even if loading fails, unlike loadAllDeepFromCursor, which leaves it
     * open.
     */
    public List<Roster> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Roster> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the prefix, so it must begin with a clause and
        // use the T and T0 aliases, e.g. "WHERE T.'ROSTER_TYPE'=?" with one argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
