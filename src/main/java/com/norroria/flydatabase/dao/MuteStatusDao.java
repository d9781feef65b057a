/*
 * Stores MuteStatusModel rows in MUTE_STATUS through greenDAO's AbstractDao, keyed by a string JID
 * that the caller sets and not by a row id. bindValues writes an entity's fields into a statement
 * and readEntity rebuilds one from a cursor offset. The group-chat flag is a nullable Boolean
 * stored as 1, 0 or NULL, so it keeps all three states through a write and a read. This DAO keeps
 * no session and sets none on its entities.
 */
package com.norroria.flydatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.norroria.flydatabase.DaoSession;
import com.norroria.flydatabase.model.MuteStatusModel;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MUTE_STATUS".
*/
@Keep
public class MuteStatusDao extends AbstractDao<MuteStatusModel, String> {

    public static final String TABLENAME = "MUTE_STATUS";

    /**
     * Properties of entity MuteStatusModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * The entity property is named userJId; the column is MUTE_USER_JID and is the primary
         * key.
         */
        public final static Property MuteUserJid = new Property(0, String.class, "userJId", true, "MUTE_USER_JID");
        /**
         * A boxed Boolean, so unlike a primitive flag its column can hold NULL.
         */
        public final static Property IsGroupChat = new Property(1, Boolean.class, "isGroupChat", false, "IS_GROUP_CHAT");
        public final static Property MuteUpdateTime = new Property(2, String.class, "muteUpdateTime", false, "MUTE_UPDATE_TIME");

        private Properties() {}
    }

    public MuteStatusDao(DaoConfig config) {
        super(config);
    }

    public MuteStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The text primary key is NOT NULL, so every stored row needs a user JID.
        db.execSQL("CREATE TABLE " + constraint + "'MUTE_STATUS' (" + //
                "'MUTE_USER_JID' TEXT PRIMARY KEY NOT NULL," + // 0: userJId
                "'IS_GROUP_CHAT' INTEGER," + // 1: isGroupChat
                "'MUTE_UPDATE_TIME' TEXT);"); // 2: muteUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MUTE_STATUS'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, MuteStatusModel entity) {
        // Without clearing, a null field could keep a value bound during an earlier use of the
        // statement.
        stmt.clearBindings();
        String vUserJId = entity.getUserJId();
        if (vUserJId != null) {
            stmt.bindString(1, vUserJId);
        }
        Boolean vIsGroupChat = entity.isGroupChat();
        if (vIsGroupChat != null) {
            // true becomes 1 and false becomes 0; a null flag is left unbound and stored as NULL.
            stmt.bindLong(2, vIsGroupChat ? 1L : 0L);
        }
        String vMuteUpdateTime = entity.getMuteUpdateTime();
        if (vMuteUpdateTime != null) {
            stmt.bindString(3, vMuteUpdateTime);
        }
    }

    @Override
    public String getKey(MuteStatusModel entity) {
        if (entity != null) {
            // The key is the JID string taken directly from the entity.
            return entity.getUserJId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MuteStatusModel readEntity(Cursor cursor, int offset) {
        MuteStatusModel entity = new MuteStatusModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MuteStatusModel entity, int offset) {
        entity.setUserJId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // NULL reads back as null, not false; any other value is true when nonzero.
        entity.setGroupChat(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setMuteUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(MuteStatusModel entity, long rowId) {
        // The row id is not used because the key is the JID already set on the entity.
        return entity.getUserJId();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
